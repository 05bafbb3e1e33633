/*
 * Immutable registration screen state; request marks a repository call in flight.
 */
package ru.talmelia.shared.ui.register

data class RegisterViewState(
    val request: Boolean = false,
    val step: RegisterStep = RegisterStep.FIRST,
    val email: String = "",
    val company: String = ""
)
