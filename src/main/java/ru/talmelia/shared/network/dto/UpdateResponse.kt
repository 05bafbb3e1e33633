/*
 * Serializable response whose snake_case JSON keys update_required and latest_build map to
 * camelCase properties through SerialName.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateResponse(
    @SerialName("update_required")
    val updateRequired: Boolean,
    @SerialName("latest_build")
    val latestBuild: Int
)
