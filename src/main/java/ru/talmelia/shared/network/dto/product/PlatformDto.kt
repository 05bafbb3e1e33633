/*
 * Kotlinx-serializable holder for a platform title, read from the JSON key "title".
 */
package ru.talmelia.shared.network.dto.product

import kotlinx.serialization.Serializable

@Serializable
data class PlatformDto(
    val title: String,
)
