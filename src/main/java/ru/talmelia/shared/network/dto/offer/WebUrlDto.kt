/*
 * kotlinx.serialization model holding two required strings, url and qr, under their property
 * names.
 */
package ru.talmelia.shared.network.dto.offer

import kotlinx.serialization.Serializable

@Serializable
data class WebUrlDto(
    val url: String,
    val qr: String,
)
