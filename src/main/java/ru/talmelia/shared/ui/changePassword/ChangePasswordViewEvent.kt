/*
 * Outcomes of a password change, delivered as events: Success, or Error with an optional message.
 */
package ru.talmelia.shared.ui.changePassword

import ru.talmelia.shared.ui.ViewEvent

sealed class ChangePasswordViewEvent : ViewEvent() {
    data class Error(val error: String?) : ChangePasswordViewEvent()
    object Success : ChangePasswordViewEvent()
}
