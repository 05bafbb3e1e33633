/*
 * One-shot signals for the solar registration screen: advance a step, or show a possibly null
 * error message.
 */
package ru.talmelia.shared.ui.register

import ru.talmelia.shared.ui.ViewEvent

sealed class RegisterSolarViewEvent : ViewEvent() {

    object SelectNextStep : RegisterSolarViewEvent()
    data class Error(val error: String?) : RegisterSolarViewEvent()
}
