/*
 * Maps a JSON payment result onto properties through kotlinx.serialization, renaming the key id to
 * orderId.
 */
package ru.talmelia.shared.network.dto.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only promo_code has a default, so it may be absent and decodes as null; a missing qr_code,
 * qr_url, status or id fails decoding.
 */
@Serializable
data class CreatePaymentResponse(
    @SerialName("id")
    val orderId: String,
    @SerialName("promo_code")
    val promoCode: PromoCodeDto? = null,
    @SerialName("qr_code")
    val qrCode: String,
    @SerialName("qr_url")
    val qrUrl: String,
    @SerialName("status")
    val status: String
)
