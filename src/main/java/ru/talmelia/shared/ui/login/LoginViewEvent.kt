/*
 * Events the login view model sends; Error holds an optional message.
 */
package ru.talmelia.shared.ui.login

import ru.talmelia.shared.ui.ViewEvent

sealed class LoginViewEvent : ViewEvent() {
    data class Error(val error: String?) : LoginViewEvent()
}
