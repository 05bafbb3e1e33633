/*
 * Same loading button as PrimaryButton, inflating button_primary_48 instead of the default layout.
 */
package ru.talmelia.common_ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.talmelia.common_ui.R

class PrimaryButton48: PrimaryButton {

    // The base constructors already call the overridden initView()
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):
            super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Runs from the base constructor before this class's own initializers, so it must not read
     * fields declared here; the layout needs views with ids button and progress.
     */
    override fun initView() {
        val root: View = inflate(context, R.layout.button_primary_48, this)
        button = root.findViewById(R.id.button)
        progress = root.findViewById(R.id.progress)
    }
}
