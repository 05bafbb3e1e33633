/*
 * Declares two product view events as singleton objects that carry no data.
 */
package ru.talmelia.shared.ui.products

import ru.talmelia.shared.ui.ViewEvent

sealed class ProductsViewEvent : ViewEvent() {
    object ScrollToFirst : ProductsViewEvent()
    object ClearSearch : ProductsViewEvent()
}
