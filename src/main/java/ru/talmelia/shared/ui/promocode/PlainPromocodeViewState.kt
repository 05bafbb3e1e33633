/*
 * Screen state holding just the promo code being shown; it is never null.
 */
package ru.talmelia.shared.ui.promocode

import ru.talmelia.shared.domain.PromoCode

data class PlainPromocodeViewState(
    val promoCode: PromoCode
)
