/*
 * kotlinx.serialization model with a required offer id and a nullable execution id, under
 * snake_case keys.
 */
package ru.talmelia.shared.network.dto.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentRequest(
    @SerialName("offer_id") val offerId: String,
    @SerialName("execution_id") val executionId: String?,
)
