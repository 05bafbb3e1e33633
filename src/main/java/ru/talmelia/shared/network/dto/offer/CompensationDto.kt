/*
 * Carries one compensation entry that kotlinx.serialization decodes from JSON.
 */
package ru.talmelia.shared.network.dto.offer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompensationDto(
    val type: String,
    val description: String,
    @SerialName("currency_symbol") val currency: String,
    val price: Int,
    val rev: Int,
    @SerialName("rev_currency") val revCurrency: String
)
