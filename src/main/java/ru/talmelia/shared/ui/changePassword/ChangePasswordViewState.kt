/*
 * Screen state where request is true while a password change is in progress.
 */
package ru.talmelia.shared.ui.changePassword

data class ChangePasswordViewState(
    val request: Boolean = false
)
