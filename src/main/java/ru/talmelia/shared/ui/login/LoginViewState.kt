/*
 * Login screen state, where request is true while a login call is in progress.
 */
package ru.talmelia.shared.ui.login

data class LoginViewState(
    val request: Boolean = false
)
