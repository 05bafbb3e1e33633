/*
 * Kotlinx-serializable money value: the JSON keys "value" and "currency_symbol" map to amount and
 * symbol, and currency keeps its name.
 */
package ru.talmelia.shared.network.dto.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoneyDto(
    @SerialName("value")
    val amount: Int,
    val currency: String,
    @SerialName("currency_symbol")
    val symbol: String,
)
