/*
 * One-off signals from the reset view model: change step, close the flow, or show an error text.
 */
package ru.talmelia.shared.ui.reset

import ru.talmelia.shared.ui.ViewEvent

sealed class ResetViewEvent: ViewEvent() {
    object SelectFirstStep: ResetViewEvent()
    object SelectSecondStep: ResetViewEvent()
    object Close: ResetViewEvent()
    data class Error(val error: String?): ResetViewEvent()
}
