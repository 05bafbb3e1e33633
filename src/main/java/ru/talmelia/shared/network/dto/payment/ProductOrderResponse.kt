/*
 * Maps a JSON order onto properties through kotlinx.serialization, renaming the key id to orderId.
 */
package ru.talmelia.shared.network.dto.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Feedback and payment share the QrDataDto type, and no field has a default, so every key must be
 * present to decode.
 */
@Serializable
data class ProductOrderResponse(
    @SerialName("id")
    val orderId: String,
    @SerialName("number")
    val number: String,
    @SerialName("feedback")
    val feedback: QrDataDto,
    @SerialName("payment")
    val payment: QrDataDto,
    @SerialName("status")
    val status: String
)
