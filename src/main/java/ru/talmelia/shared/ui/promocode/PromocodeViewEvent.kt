/*
 * One-off events for the promo code screen: open a chosen code, show an error whose message may be
 * null, or report a revoked or refunded order.
 */
package ru.talmelia.shared.ui.promocode

import ru.talmelia.shared.domain.PromoCode
import ru.talmelia.shared.ui.ViewEvent

sealed class PromocodeViewEvent : ViewEvent() {
    data class OpenPromocode(val promoCode: PromoCode) : PromocodeViewEvent()
    data class Error(val error: String?) : PromocodeViewEvent()
    object OrderRevoked : PromocodeViewEvent()
    object OrderRefunded : PromocodeViewEvent()
}
