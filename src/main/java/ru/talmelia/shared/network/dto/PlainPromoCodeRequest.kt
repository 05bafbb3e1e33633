/*
 * Serializable single-field payload that writes executionId under the JSON key execution_id.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlainPromoCodeRequest(
    @SerialName("execution_id") val executionId: String,
)
