/*
 * Serializable data class holding an id, a URL and a QR code string.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReferralLinkResponse(
    val id: String,
    val url: String,
    val qrcode: String,
)
