/*
 * Sealed set of one-off product details events: start an order with its payment info, show
 * referral info, deliver a referral link, or report an error whose message may be null.
 */
package ru.talmelia.shared.ui.products

import ru.talmelia.shared.domain.ProductOrderInfo
import ru.talmelia.shared.ui.ViewEvent

sealed class ProductDetailsViewEvent : ViewEvent() {

    data class CreateOrder(val paymentInfo: ProductOrderInfo) : ProductDetailsViewEvent()

    object ReferralInfo : ProductDetailsViewEvent()

    data class ReferralLinkEvent(val link: String) : ProductDetailsViewEvent()

    data class Error(val error: String?) : ProductDetailsViewEvent()
}
