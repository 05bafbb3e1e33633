/*
 * Carries a link's type string, serialized with kotlinx.serialization.
 */
package ru.talmelia.shared.network.dto.offer

import kotlinx.serialization.Serializable

@Serializable
data class LinkDto(
    val type: String
)
