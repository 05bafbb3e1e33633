/*
 * Signals for the general registration screen: go to the first or second step, close, or show a
 * possibly null error.
 */
package ru.talmelia.shared.ui.register

import ru.talmelia.shared.ui.ViewEvent

sealed class RegisterViewEvent() : ViewEvent() {

    object SelectFirstStep : RegisterViewEvent()
    object SelectSecondStep : RegisterViewEvent()
    object Close : RegisterViewEvent()
    data class Error(val error: String?) : RegisterViewEvent()
}
