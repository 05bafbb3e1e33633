/*
 * Screen state that only tracks whether a repository request is running; it starts as false.
 */
package ru.talmelia.shared.ui.register

data class RegisterSolarViewState(
    val request: Boolean = false
)
