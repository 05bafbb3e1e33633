/*
 * Serializable plan with required amount, id and price, whose JSON keys equal the property names.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlanDto(
    val amount: Int,
    val id: String,
    val price: Int,
)
