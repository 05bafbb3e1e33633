/*
 * Holds a tag title and its offer count, which is read from the JSON key offers_count.
 */
package ru.talmelia.shared.network.dto.offer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagDto(
    val title: String,
    @SerialName("offers_count") val count: Int,
)
