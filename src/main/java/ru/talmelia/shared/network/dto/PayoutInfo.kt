/*
 * Holds two payout flags read from snake_case JSON keys.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the input decodes as false.
 */
@Serializable
data class PayoutInfo(
    @SerialName("is_available") val isAvailable: Boolean = false,
    @SerialName("is_allowed") val isAllowed: Boolean = false,
)
