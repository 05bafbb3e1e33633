/*
 * Declares three view-based keyboard show calls and one viewless hide.
 */
package ru.talmelia.common_ui.utils

import android.view.View

interface IKeyboardUtils {
    fun showKeyboard(view: View)
    fun showKeyboardForced(view: View)
    fun showKeyboardForcedDelayed(view: View)
    fun hideKeyboard()
}
