/*
 * Offer list with paging data, where hasMore defaults to true and offset to null.
 */
package ru.talmelia.shared.ui.offers

import ru.talmelia.shared.domain.Offer

data class OffersInfo(
    val offers: List<Offer> = emptyList(),
    val offset: Int? = null,
    val hasMore: Boolean = true
)
