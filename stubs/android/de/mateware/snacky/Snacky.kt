// A small replacement written for this project for Snacky (de.mateware.snacky), a library no
// registry here serves. It holds only what this project's code uses: a builder of a Material
// Snackbar with given colours, text and text size.
package de.mateware.snacky

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.Snackbar

object Snacky {

    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder internal constructor() {
        private var view: View? = null
        private var text: CharSequence = ""
        private var duration: Int = Snackbar.LENGTH_SHORT
        @ColorInt private var backgroundColor: Int? = null
        @ColorInt private var textColor: Int? = null
        private var textSizeSp: Float? = null

        /** The view the snackbar is shown in: a CoordinatorLayout, or a view inside a window. */
        fun setView(view: View): Builder = apply { this.view = view }

        fun setText(text: CharSequence): Builder = apply { this.text = text }

        /** Snackbar.LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE or a time in milliseconds. */
        fun setDuration(duration: Int): Builder = apply { this.duration = duration }

        fun setBackgroundColor(@ColorInt color: Int): Builder = apply { backgroundColor = color }

        fun setTextColor(@ColorInt color: Int): Builder = apply { textColor = color }

        /** The message's text size in sp. */
        fun setTextSize(sizeSp: Float): Builder = apply { textSizeSp = sizeSp }

        /** Makes the snackbar; the caller shows it. Throws if no view was set. */
        fun build(): Snackbar {
            val target = checkNotNull(view) { "Snacky.Builder needs setView() before build()" }
            val snackbar = Snackbar.make(target, text, duration)
            backgroundColor?.let { snackbar.setBackgroundTint(it) }
            textColor?.let { snackbar.setTextColor(it) }
            textSizeSp?.let { size ->
                snackbar.view
                    .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            }
            return snackbar
        }
    }
}
