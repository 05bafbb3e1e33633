/*
 * Holds one offer decoded from JSON by kotlinx.serialization, with nested compensation, link and
 * web URL objects.
 */
package ru.talmelia.shared.network.dto.offer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys short_description and web_url map to their properties through SerialName.
 */
@Serializable
data class OfferDto(
    val id: String,
    val title: String,
    val description: String?,
    @SerialName("short_description") val shorDescription: String?,
    @SerialName("web_url") val webUrl: WebUrlDto?,
    val image: String?,
    val flow: String,
    val compensations: List<CompensationDto>,
    val links: List<LinkDto>,
)
