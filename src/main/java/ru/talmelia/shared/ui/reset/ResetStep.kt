/*
 * The two screens of the password reset flow, in display order.
 */
package ru.talmelia.shared.ui.reset

enum class ResetStep {
    FIRST,
    SECOND
}
