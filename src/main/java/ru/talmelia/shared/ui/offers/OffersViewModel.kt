/*
 * Drives an offers screen: it loads a tag list, then a paged list of offers filtered by tag and
 * query, and publishes each result through setNewState. Attaching the state loads the tags once
 * and selects the first tag, which starts the first offers load. Tag selection, debounced search
 * and reload all rerun loadOffers, which reads tag and query from initState rather than from
 * parameters. searchJob holds either the pending debounce or the load it started. loadMoreOffers
 * appends further pages from the offset stored with the offers.
 */
package ru.talmelia.shared.ui.offers

import co.touchlab.kermit.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.shared.domain.Tag
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.Async
import ru.talmelia.shared.ui.BaseViewModel

class OffersViewModel : BaseViewModel<OffersViewState, OffersViewEvent>(OffersViewState()), KoinComponent {

    private val repository: IRepository by inject()

    private var searchJob: Job? = null

    override fun onAttachState() {
        super.onAttachState()
        getTags(true)
    }

    fun clearSearch() {
        postNewEvent(OffersViewEvent.ClearSearch)
    }

    private fun getTags(firstInitLoad: Boolean) {
        launch {
            try {
                // A fixed tag with a null key always leads the list, so the first tag asks for
                // offers without a tag key.
                val tags = listOf(Tag("Все", null, 0)) + repository.getTags()
                if (firstInitLoad) {
                    setNewState { copy(tags = Async.Success(tags), tag = tags.firstOrNull()) }
                    selectTag(tags.firstOrNull())
                } else {
                    setNewState { copy(tags = Async.Success(tags)) }
                }
            } catch (e: Exception) {
                Logger.d("getTags offers", e)
                val tags = listOf(Tag("Все", null, 0))
                if (firstInitLoad) {
                    setNewState { copy(tags = Async.Success(tags), tag = tags.firstOrNull()) }
                    selectTag(tags.firstOrNull())
                }
            }
        }
    }

    fun reload() {
        getTags(false)
        loadOffers()
    }

    fun search(query: String?) {
        searchJob?.cancel()
        if (query.isNullOrBlank()) {
            setNewState { copy(offers = Async.Loading(), query = null) }
        } else {
            setNewState { copy(offers = Async.Loading(), query = query) }
        }

        // Debounce: reload only after the user stops typing; a load already started for an older
        // query is cancelled by the next search.
        searchJob = launch {
            delay(SEARCH_DELAY_MS)
            // Storing the load job here lets the next search or selectTag cancel a load still in
            // flight.
            searchJob = loadOffers()
        }
    }

    fun selectTag(tag: Tag?) {
        // Choosing a tag drops any query and cancels a pending search, so a late search cannot
        // replace this load.
        setNewState { copy(offers = Async.Loading(), tag = tag, query = null) }
        searchJob?.cancel()
        loadOffers()
    }

    private fun loadOffers(): Job {
        return launch {
            try {
                val tag = initState.tag
                val query = initState.query
                // The first page is OFFERS_INITIAL items from offset 0, so the next page starts at
                // 100; hasMore is true only for a full page, e.g. 100 returned gives true and 37
                // gives false.
                val offers = repository.getOffers(OFFERS_INITIAL, 0, tag?.key, query)
                setNewState {
                    copy(
                        offers = Async.Success(
                            OffersInfo(
                                offers = offers,
                                offset = OFFERS_INITIAL,
                                hasMore = offers.size >= OFFERS_INITIAL
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // A load cancelled for a newer one leaves the state to it.
                if (e is CancellationException) throw e
                setNewState { copy(offers = Async.Fail(e.message)) }
            }
        }
    }

    fun loadMoreOffers() {
        setNewState { copy(loadMore = Async.Loading()) }
        launch {
            try {
                // With no offers loaded yet, paging starts from an empty OffersInfo at offset 0.
                val offersInfo = initState.offers.data() ?: OffersInfo()
                val offset = offersInfo.offset ?: 0
                val tag = initState.tag
                val query = initState.query
                val offers = repository.getOffers(OFFERS_STEP, offset, tag?.key, query)
                // The offset grows by OFFERS_STEP whatever count comes back, e.g. 100 becomes 120,
                // and the new items are appended to those already shown.
                setNewState {
                    copy(
                        offers = Async.Success(
                            offersInfo.copy(
                                offers = offersInfo.offers + offers,
                                offset = offset + OFFERS_STEP,
                                hasMore = offers.size >= OFFERS_STEP
                            )
                        ),
                        loadMore = Async.Success()
                    )
                }
            } catch (e: Exception) {
                println(e)
                setNewState { copy(loadMore = Async.Fail(e.message)) }
            }
        }
    }

    override fun clear() {
        super.clear()
        // Also stops a pending debounce or the load it started.
        searchJob?.cancel()
    }

    companion object {
        private const val OFFERS_INITIAL = 100
        private const val OFFERS_STEP = 20

        private const val SEARCH_DELAY_MS = 300L
    }
}
