/*
 * Sealed set of one-off events for a product order: it was refunded or revoked, an error with a
 * possibly null message, or opening order info with its id, number and QR feedback data.
 */
package ru.talmelia.shared.ui.products

import ru.talmelia.shared.domain.QRData
import ru.talmelia.shared.ui.ViewEvent

sealed class ProductOrderViewEvent : ViewEvent() {


    object OrderRefunded : ProductOrderViewEvent()

    object OrderRevoked : ProductOrderViewEvent()

    data class Error(val error: String?) : ProductOrderViewEvent()

    data class OpenOrderInfo(
        val orderId: String,
        val orderNumber: String,
        val feedback: QRData
    ) : ProductOrderViewEvent()
}
