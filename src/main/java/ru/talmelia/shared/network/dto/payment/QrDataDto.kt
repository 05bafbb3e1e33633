package ru.talmelia.shared.network.dto.payment

import kotlinx.serialization.Serializable

/**
 * Data transfer object containing QR payment payload:
 * - [url] — payment link
 * - [qr] — QR data
 */
@Serializable
data class QrDataDto(
    val url: String,
    val qr: String
)
