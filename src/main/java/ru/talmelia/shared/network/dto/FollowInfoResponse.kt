/*
 * Serializable follow-info reply with three nullable fields; usedAt and executionId are read from
 * the snake_case JSON keys used_at and execution_id.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowInfoResponse(
    val used: Boolean?,
    @SerialName("used_at") val usedAt: String?,
    @SerialName("execution_id") val executionId: String?
)
