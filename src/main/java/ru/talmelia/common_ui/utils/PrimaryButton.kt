/*
 * Wraps an inflated Button and ProgressBar in a FrameLayout so the button can swap its label for a
 * spinner while work runs. Every constructor calls initView, which subclasses override to inflate
 * another layout holding the same two view ids; the text property keeps the label so
 * setLoading(false) can restore it.
 */
package ru.talmelia.common_ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import ru.talmelia.common_ui.R

@SuppressLint("Instantiatable")
open class PrimaryButton: FrameLayout {

    var button: Button? = null
    var progress: ProgressBar? = null

    var text: String = ""
        set(value) {
            button?.text = value
            field = value
        }

    val isLoading: Boolean
        get() = progress?.visibility == View.VISIBLE

    /**
     * Loading blanks the label and blocks clicks; isLoading reads back the spinner's visibility
     * rather than a separate flag.
     */
    fun setLoading(value: Boolean) {
            button?.text = if (value) "" else text
            button?.isClickable = !value
            progress?.visibility = if (value) View.VISIBLE else View.GONE
        }

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):
            super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button?.isEnabled = enabled
    }

    /**
     * Listeners go to the inner button, so taps are handled there, not by this frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button?.setOnClickListener(l)
    }

    open fun initView() {
        val root: View = inflate(context, R.layout.button_primary, this)
        button = root.findViewById(R.id.button)
        progress = root.findViewById(R.id.progress)
    }
}
