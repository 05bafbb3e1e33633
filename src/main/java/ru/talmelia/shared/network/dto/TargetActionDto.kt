/*
 * Holds one target action decoded from JSON, with its price, currency symbol, revenue, execution
 * count and an optional list of plans.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default decoding settings every key must be present, since no property has a default
 * value; only plans accepts null.
 */
@Serializable
data class TargetActionDto(
    @SerialName("target_action_currency_symbol") val targetActionCurrency: String,
    @SerialName("target_action_id") val targetActionId: Int,
    @SerialName("target_action_price") val targetActionPrice: Int,
    @SerialName("target_action_title") val targetActionTitle: String,
    @SerialName("revenue") val revenue: Int,
    @SerialName("execution_count") val executionCount: Int,
    @SerialName("plans") val plans: List<PlanDto>?
)
