/*
 * Serializable pair of an integer amount and redirectUrl, mapped to the redirect_url key.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SolarWithdrawResponse(
    val amount: Int,
    @SerialName("redirect_url") val redirectUrl: String,
)
