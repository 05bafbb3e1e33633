/*
 * One-off profile events: an error with optional message, or payout success.
 */
package ru.talmelia.shared.ui.profile

import ru.talmelia.shared.ui.ViewEvent

sealed class ProfileViewEvent: ViewEvent() {
    data class Error(val error: String?) : ProfileViewEvent()
    object PayoutSuccess : ProfileViewEvent()
}
