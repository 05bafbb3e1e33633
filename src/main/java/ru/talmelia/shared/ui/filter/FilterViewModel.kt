/*
 * Holds the filter screen's current selections and the option lists the user picks from. On
 * creation, it fetches four option lists from the repository at the same time and exposes them as
 * one Async value in the state's platforms field. That value moves from Loading to Success or
 * Fail. Each setter replaces one FilterInfo field through setNewState and stores null instead of
 * an empty selection, while reset swaps in a fresh FilterInfo. applyFilters publishes a FilterInfo
 * as an ApplyFilter event on the flow bus for whoever listens there.
 */
package ru.talmelia.shared.ui.filter

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.shared.domain.FilterInfo
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.Async
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.FlowBus

class FilterViewModel : BaseViewModel<FilterViewState, FilterViewEvent>(FilterViewState(filterInfo = FilterInfo())), KoinComponent {

    /**
     * Koin resolves this lazily on first use, which here happens inside loadFilterOptions during
     * construction.
     */
    private val repository: IRepository by inject()
    private val flowBus: FlowBus by inject()

    /**
     * Option loading starts as soon as the view model is created, so no caller has to trigger it.
     */
    init {
        loadFilterOptions()
    }

    fun applyFilters() {
        // Publishes the filterInfo held by initState, wrapped in an ApplyFilter event, on the
        // shared bus.
        flowBus.sendEvent(BusEvent.ApplyFilter(initState.filterInfo))
    }

    fun setFilterInfo(filterInfo: FilterInfo) {
        // Replaces the whole selection at once, unlike the per-field setters below.
        setNewState { it.copy(filterInfo = filterInfo) }
    }

    fun reset() {
        setNewState {
            it.copy(
                filterInfo = FilterInfo()
            )
        }
    }

    fun setPlatforms(platforms: List<String>) {
        // An empty selection is stored as null, so having no platform filter has one
        // representation. For example, setPlatforms(emptyList()) leaves platforms = null, while
        // setPlatforms(listOf("PC")) stores that list.
        if (platforms.isEmpty()) {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        platforms = null
                    )
                )
            }
        } else {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        platforms = platforms
                    )
                )
            }
        }
    }

    fun setYears(years: List<String>) {
        // Follows the same rule as setPlatforms: an empty list becomes null in releaseYears.
        if (years.isEmpty()) {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        releaseYears = null
                    )
                )
            }
        } else {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        releaseYears = years
                    )
                )
            }
        }
    }

    fun setPublishers(publishers: List<String>) {
        // Follows the same rule: an empty list clears publishers to null.
        if (publishers.isEmpty()) {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        publishers = null
                    )
                )
            }
        } else {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        publishers = publishers
                    )
                )
            }
        }
    }

    fun setPlatformsActivation(platforms: List<String>) {
        // Follows the same rule: an empty list clears activationPlatforms to null.
        if (platforms.isEmpty()) {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        activationPlatforms = null
                    )
                )
            }
        } else {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        activationPlatforms = platforms
                    )
                )
            }
        }
    }

    fun setPromo(isPromo: Boolean) {
        // Only true is kept as a value; false is stored as null, the same as having no promo
        // filter set.
        if (isPromo) {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        isPromo = isPromo
                    )
                )
            }
        } else {
            setNewState {
                it.copy(
                    filterInfo = it.filterInfo.copy(
                        isPromo = null
                    )
                )
            }
        }
    }

    // Loads all available filter options in parallel; any failure switches the state to Fail
    private fun loadFilterOptions() {
        // Set before launching, so the state shows Loading before any request has started.
        setNewState { it.copy(platforms = Async.Loading()) }
        launch {
            retryIO(3) {
                try {
                    // The requests run in their own scope, so a failed one ends in the catch
                    // below instead of cancelling the view model.
                    coroutineScope {
                        val allPlatforms = async { repository.getProductPlatforms() }
                        val allYears = async { repository.getProductYears() }
                        val allPublishers = async { repository.getProductPublishers() }
                        val allPlatformsActivation =
                            async { repository.getProductPlatformsActivation() }
                        // The four calls already run at the same time. Awaiting them in turn still
                        // waits for all four, and if any one throws, coroutineScope cancels the
                        // others and rethrows into the catch.
                        val platforms = allPlatforms.await()
                        val years = allYears.await()
                        val publishers = allPublishers.await()
                        val platformsActivation = allPlatformsActivation.await()
                        val info = PlatformsInfo(
                            platforms = platforms,
                            publishers = publishers,
                            years = years,
                            platformsActivation = platformsActivation
                        )
                        // The state becomes Success only once all four lists are in hand, so
                        // observers never see a partly filled PlatformsInfo.
                        setNewState { it.copy(platforms = Async.Success(info)) }
                    }
                } catch (e: Exception) {
                    // Whatever exception ended the attempt, the state records a bare Fail with no
                    // cause attached.
                    setNewState { it.copy(platforms = Async.Fail()) }
                }
            }
        }
    }
}
