/*
 * Holds request for a call in flight, the current step and the e-mail.
 */
package ru.talmelia.shared.ui.reset

data class ResetViewState(
    val request: Boolean = false,
    val step: ResetStep = ResetStep.FIRST,
    val email: String = ""
)
