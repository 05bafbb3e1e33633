/*
 * Serializable offer holder; code and orderId default to null when omitted.
 */
package ru.talmelia.shared.domain

import kotlinx.serialization.Serializable

@Serializable
data class ProcessingOffer(
    val offerId: String,
    val clickId: String?,
    val code: PlainPromocode? = null,
    val orderId: String? = null,
)
