/*
 * A user's account data, serialized with kotlinx.serialization, where the JSON key payout_info
 * maps to payoutInfo.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only payoutInfo and feedback have defaults, so they alone may be left out of the input.
 */
@Serializable
data class User(
    val email: String,
    val group: String,
    val phone: String?,
    val lastname: String?,
    val firstname: String?,
    val company: Company?,
    @SerialName("payout_info")
    val payoutInfo: PayoutInfo? = null,
    val feedback: Feedback? = null
)
