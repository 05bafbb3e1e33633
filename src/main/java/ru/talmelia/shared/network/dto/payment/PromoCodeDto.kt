package ru.talmelia.shared.network.dto.payment

import kotlinx.serialization.Serializable

/**
 * Data transfer object that represents a promo code and its identifier.
 *
 * Fields:
 * - [code] — promo code value.
 * - [id] — promo code identifier.
 */
@Serializable
data class PromoCodeDto(
    val code: String,
    val id: String
)
