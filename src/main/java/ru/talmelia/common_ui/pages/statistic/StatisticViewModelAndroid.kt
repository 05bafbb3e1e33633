/*
 * Binds the base Android view model to the statistic state and event types, handing it a new
 * StatisticViewModel as its model.
 */
package ru.talmelia.common_ui.pages.statistic

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.statistic.StatisticViewEvent
import ru.talmelia.shared.ui.statistic.StatisticViewModel
import ru.talmelia.shared.ui.statistic.StatisticViewState

class StatisticViewModelAndroid : BaseViewModelAndroid<StatisticViewState, StatisticViewEvent, StatisticViewModel>(
    model = StatisticViewModel()
)
