/*
 * Serializable push with subject type and payload, whose properties are serialized under the
 * snake_case names subject_type and subject_payload.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Push(
    @SerialName("subject_type")
    val subjectType: String,
    @SerialName("subject_payload")
    val subjectPayload: String
)
