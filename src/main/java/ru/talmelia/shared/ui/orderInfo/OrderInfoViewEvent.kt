/*
 * Events the order info view model emits; Error carries a possibly null message.
 */
package ru.talmelia.shared.ui.orderInfo

import ru.talmelia.shared.ui.ViewEvent

sealed class OrderInfoViewEvent : ViewEvent() {
    data class Error(val error: String?) : OrderInfoViewEvent()
}
