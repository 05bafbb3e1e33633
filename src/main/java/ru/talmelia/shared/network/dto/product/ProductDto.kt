/*
 * Describes one product decoded with kotlinx.serialization, mapping the snake_case JSON keys to
 * properties and carrying both price and compensation as MoneyDto values.
 */
package ru.talmelia.shared.network.dto.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductDto(
    val id: String,
    val title: String,
    @SerialName("short_description") val shortDescription: String?,
    val image: String?,
    val price: MoneyDto,
    @SerialName("is_promo") val isPromo: Boolean,
    val compensation: MoneyDto,
)
