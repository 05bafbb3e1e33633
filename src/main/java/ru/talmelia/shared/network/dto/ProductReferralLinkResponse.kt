/*
 * Serializable response that pairs an id with a link held as QrDataDto.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable
import ru.talmelia.shared.network.dto.payment.QrDataDto

@Serializable
data class ProductReferralLinkResponse(
    val id: String,
    val link: QrDataDto
)
