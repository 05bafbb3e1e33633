/*
 * Compound view that inflates a layout holding a Button and a ProgressBar into this FrameLayout.
 * It forwards text, enabled state and the click listener to the inner button. All four
 * constructors call initView, so the children are looked up once at construction.
 */
package ru.talmelia.common_ui.utils

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import ru.talmelia.common_ui.R

class InvertedButton : FrameLayout {

    /**
     * The field keeps the label so setLoading(false) can restore it.
     */
    var text: String = ""
        set(value) {
            button?.text = value
            field = value
        }

    private var button: Button? = null
    private var progress: ProgressBar? = null

    /**
     * Derived from the progress bar's visibility, with no separate flag.
     */
    val isLoading: Boolean
        get() = progress?.visibility == View.VISIBLE

    fun setLoading(value: Boolean) {
            // While loading, the label is blanked and clicks are blocked; ending loading shows the
            // stored text again.
            button?.text = if (value) "" else this.text
            button?.isClickable = !value
            progress?.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button?.isEnabled = enabled
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * The listener goes on the inner button, not on this frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button?.setOnClickListener(l)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    @TargetApi(21)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        // With this as the root, the layout is attached here, and the lookups below search this
        // view's children.
        val view = inflate(context, R.layout.inverted_button, this)
        button = view.findViewById(R.id.button)
        progress = view.findViewById(R.id.progress)
    }
}
