/*
 * Serializable wrapper for a single integer amount, handled via kotlinx.serialization.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class SolarAmountResponse(
    val amount: Int,
)
