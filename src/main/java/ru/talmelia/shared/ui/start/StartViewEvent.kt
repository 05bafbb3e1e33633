/*
 * Defines the events the start screen can emit as a sealed ViewEvent hierarchy, so a `when` over
 * them is exhaustive without an else branch.
 */
package ru.talmelia.shared.ui.start

import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.domain.PlainPromocode
import ru.talmelia.shared.domain.ProductFull
import ru.talmelia.shared.domain.UpdateInfo
import ru.talmelia.shared.ui.ViewEvent

/**
 * Three variants are payload-free singletons; the other five are data classes with value equality
 * that carry an offer, a product, an order id, a promocode or update info.
 */
sealed class StartViewEvent : ViewEvent() {
    object IntroEvent : StartViewEvent()
    object OffersEvent : StartViewEvent()
    object LoginEvent : StartViewEvent()
    data class OfferFromPush(val offer: Offer) : StartViewEvent()
    data class ProductFromPush(val product: ProductFull) : StartViewEvent()
    /**
     * Holds only the order id string, whereas the next variant carries a whole PlainPromocode
     * object.
     */
    data class PromocodeFromProcessing(val orderId: String) : StartViewEvent()
    data class PlainPromocodeFromProcessing(val code: PlainPromocode) : StartViewEvent()
    data class NeedUpdate(val updateInfo: UpdateInfo) : StartViewEvent()
}
