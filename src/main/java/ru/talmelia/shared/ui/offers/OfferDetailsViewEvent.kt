/*
 * Events for the offer details screen; each subtype is a data class carrying exactly one payload
 * value.
 */
package ru.talmelia.shared.ui.offers

import ru.talmelia.shared.domain.CreatePaymentInfo
import ru.talmelia.shared.domain.PromoCode
import ru.talmelia.shared.ui.ViewEvent

sealed class OfferDetailsViewEvent : ViewEvent() {
    data class OpenPlainPromocode(val promoCode: PromoCode) : OfferDetailsViewEvent()
    data class CreatePayment(val paymentInfo: CreatePaymentInfo) : OfferDetailsViewEvent()
    /**
     * Error and ShareInfo both accept null, so handlers must cope with a missing message or URL.
     */
    data class Error(val error: String?) : OfferDetailsViewEvent()
    data class ShareInfo(val url: String?) : OfferDetailsViewEvent()
}
