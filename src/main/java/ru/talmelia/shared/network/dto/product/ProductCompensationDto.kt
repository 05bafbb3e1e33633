/*
 * Kotlinx-serializable compensation entry that pairs a text description with a nested MoneyDto
 * price.
 */
package ru.talmelia.shared.network.dto.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductCompensationDto(
    val description: String,
    val price: MoneyDto,
)
