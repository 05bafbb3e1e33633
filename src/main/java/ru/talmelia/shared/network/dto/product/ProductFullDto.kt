/*
 * Holds one product decoded with kotlinx.serialization, including its price and compensations, and
 * maps the JSON key is_promo onto isPromo.
 */
package ru.talmelia.shared.network.dto.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductFullDto(
    val id: String,
    val title: String,
    val description: String?,
    val image: String?,
    val price: MoneyDto,
    @SerialName("is_promo") val isPromo: Boolean,
    val compensations: List<ProductCompensationDto>,
)
