/*
 * One-off debug screen events: an error message, a finished host switch, or a token login.
 */
package ru.talmelia.shared.ui.debug

import ru.talmelia.shared.ui.ViewEvent

sealed class DebugViewEvent: ViewEvent() {
    data class Error(val error: String?): DebugViewEvent()
    object HostChanged: DebugViewEvent()
    object AuthByToken: DebugViewEvent()
}
