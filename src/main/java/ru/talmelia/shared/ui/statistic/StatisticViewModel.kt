/*
 * Loads monthly offer statistics for a chosen range and publishes them as view state. Each load
 * resets state to loading, cancels any running request, then fetches mock data for demo users on
 * the current month or repository data for the month's dates. It then sums revenue per currency,
 * and on failure posts an error event and marks offers as failed.
 */
package ru.talmelia.shared.ui.statistic

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.Async
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.Event
import ru.talmelia.shared.utils.IAnalyticsTracker
import ru.talmelia.shared.utils.ITimeUtil

class StatisticViewModel : BaseViewModel<StatisticViewState, StatisticViewEvent>(StatisticViewState()), KoinComponent {
    private var statJob: Job? = null
    private val repository: IRepository by inject()
    private val timeUtil: ITimeUtil by inject()
    private val tracker: IAnalyticsTracker by inject()
    private val credentialManager: ICredentialManager by inject()

    override fun onAttachState() {
        super.onAttachState()
        // The first load uses the range held in initState, and the screen view is logged to
        // analytics on each attach.
        loadStats(initState.range)
        tracker.logEvent(Event.DETAILING)
    }

    fun loadStatistic(range: StatisticRange) {
        // A range equal to initState's range only updates the range field without fetching, while
        // any other range triggers a full reload.
        if (initState.range == range) {
            setNewState {
                it.copy(range = range)
            }
        } else {
            loadStats(range)
        }
    }

    private fun loadStats(range: StatisticRange) {
        setNewState {
            it.copy(
                range = range,
                revenue = emptyList(),
                offers = Async.Loading()
            )
        }
        // Cancelling the previous job keeps an older, slower response from overwriting state for
        // the newly chosen range.
        statJob?.cancel()
        statJob = launch {
            try {
                val monthRange = when (range) {
                    StatisticRange.CurrentMonth -> timeUtil.getCurrentMonthRange()
                    StatisticRange.PrevMonth -> timeUtil.getPreviousMonthRange()
                }
                // Demo users get mock data for the current month
                val offers = if (range == StatisticRange.CurrentMonth && credentialManager.isDemoUser()) {
                    repository.getMockStatistic()
                } else {
                    repository.getStatistic(monthRange.startDate, monthRange.endDate)
                }
                // Offers are grouped by their first action's currency, so an offer with no actions
                // throws and ends in the catch. For example, revenues 100 and 50 in one currency
                // and 20 in another give totals 150 and 20.
                val revenue = offers
                    .groupBy { offer -> offer.actions.first().currency }
                    .map { entry -> Revenue(entry.value.sumBy { statisticOffer -> statisticOffer.revenue }, entry.key) }
                setNewState {
                    it.copy(revenue = revenue, offers = Async.Success(offers))
                }
            } catch (e: Exception) {
                // A request cancelled for a newer range leaves that range's state alone.
                if (e is CancellationException) throw e
                postErrorEvent(StatisticViewEvent::Error, e)
                setNewState { it.copy(offers = Async.Fail()) }
            }
        }
    }

    override fun clear() {
        super.clear()
        statJob?.cancel()
    }
}
