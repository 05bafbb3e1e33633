/*
 * Aggregated offer statistics: title, total executions, revenue, a StatisticOfferType and its
 * TargetAction entries.
 */
package ru.talmelia.shared.domain

data class StatisticOffer(
    val offerId: String,
    val offerTitle: String,
    val totalExecutions: Int,
    val actions: List<TargetAction>,
    val type: StatisticOfferType,
    val revenue: Int  // Общий доход с оффера
)
