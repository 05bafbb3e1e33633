/*
 * State of the offer details screen; only the offer is required, and the other fields default to
 * false or null.
 */
package ru.talmelia.shared.ui.offers

import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.domain.ReferralLink

data class OfferDetailsViewState(
    val offer: Offer,
    val request: Boolean = false,
    val link: ReferralLink? = null,
    val clickId: String? = null
)
