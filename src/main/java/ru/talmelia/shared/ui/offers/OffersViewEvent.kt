/*
 * Events for the offers screen; ClearSearch is a singleton object because it carries no data.
 */
package ru.talmelia.shared.ui.offers

import ru.talmelia.shared.ui.ViewEvent

sealed class OffersViewEvent : ViewEvent() {
    object ClearSearch: OffersViewEvent()
}
