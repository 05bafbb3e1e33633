/*
 * Events the update view model posts to its view; Close is the only one.
 */
package ru.talmelia.shared.ui.update

import ru.talmelia.shared.ui.ViewEvent

sealed class UpdateViewEvent: ViewEvent() {
    object Close: UpdateViewEvent()
}
