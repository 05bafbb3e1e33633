/*
 * Carries one offer's statistics through kotlinx.serialization, mapping snake_case JSON keys onto
 * these properties.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * revenue has no SerialName, so its JSON key is the property name itself; target_actions maps to
 * actions.
 */
@Serializable
data class StatisticOfferDto(
    @SerialName("offer_id")
    val offerId: String,
    @SerialName("offer_title")
    val offerTitle: String,
    @SerialName("installation_count")
    val installationCount: Int,
    @SerialName("follow_link_count")
    val followLinkCount: Int,
    val revenue: Int,
    @SerialName("target_actions")
    val actions: List<TargetActionDto>,
)
