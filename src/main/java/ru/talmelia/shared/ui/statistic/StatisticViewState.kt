/*
 * Holds the statistics screen state: the chosen range, per-currency revenue totals and the offers
 * load status.
 */
package ru.talmelia.shared.ui.statistic

import ru.talmelia.shared.domain.StatisticOffer
import ru.talmelia.shared.ui.Async

data class StatisticViewState(
    val range: StatisticRange = StatisticRange.CurrentMonth,
    val revenue: List<Revenue> = emptyList(),
    val offers: Async<List<StatisticOffer>> = Async.Loading()
)
