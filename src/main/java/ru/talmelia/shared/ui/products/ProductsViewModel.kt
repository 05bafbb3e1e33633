/*
 * Drives a product list screen: it keeps the selected tag, search query, filter, sort and
 * compensation visibility in state, and loads products from the repository in pages. Bus events
 * for filters and compensation visibility are collected from construction onward. Attaching state
 * loads the tags, and on first load it selects the first tag, which starts the first page load.
 * Every load reads its parameters from state at run time, so each caller updates state before it
 * starts a load, and loadMoreProducts appends pages from the offset stored with the loaded
 * products.
 */
package ru.talmelia.shared.ui.products

import co.touchlab.kermit.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.domain.FilterInfo
import ru.talmelia.shared.domain.ProductSort
import ru.talmelia.shared.domain.Tag
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.Async
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.FlowBus

class ProductsViewModel : BaseViewModel<ProductsViewState, ProductsViewEvent>(ProductsViewState()) {

    companion object {
        private const val SEARCH_DELAY_MS = 300L
        private const val PRODUCTS_INITIAL = 100
        private const val PRODUCTS_STEP = 20
    }

    private val repository: IRepository by inject()
    internal val preferences: IPreferences by inject()
    private val flowBus: FlowBus by inject()

    private var flowJob: Job

    /**
     * Holds either the pending debounce coroutine or, once the delay has passed, the load it
     * started. Cancelling it stops whichever one is current; search, selectTag and clear all
     * cancel it.
     */
    private var searchJob: Job? = null

    init {
        flowJob = launch {
            flowBus.event
                .catch { e -> Logger.e("ProductsViewModel flowBus.getEvent", e) }
                .filter {
                    // Only these two events pass. An ApplyFilter stores the filter and then
                    // reloads from offset 0, scrolling to the top.
                    it is BusEvent.ApplyFilter ||
                            it is BusEvent.ToggleCompensationVisibility
                }
                .collect { event ->
                    if (event is BusEvent.ApplyFilter) {
                        setNewState { copy(filterInfo = event.filterInfo) }
                        loadProducts(true)
                    } else if (event is BusEvent.ToggleCompensationVisibility) {
                        // Visibility is read back from preferences rather than from the event, so
                        // the state matches whatever was last written there.
                        setNewState { copy(showCompensation = preferences.isCompensationVisible()) }
                    }
                }
        }

        setNewState { copy(showCompensation = preferences.isCompensationVisible()) }
    }

    override fun onAttachState() {
        super.onAttachState()
        // This is the only path here that starts the first products load: getTags(true) selects
        // the first tag, and selectTag loads its products.
        getTags(true)
    }

    override fun clear() {
        super.clear()
        searchJob?.cancel()
    }

    fun clearSearch() {
        postNewEvent(ProductsViewEvent.ClearSearch)
    }

    private fun getTags(firstLoad: Boolean) = launch {
        try {
            // A tag with a null key is prepended, so the list is never empty, firstOrNull returns
            // that tag when nothing else comes back, and its null key is what reaches getProducts.
            val tags = listOf(Tag("Все", null, 0)) + repository.getProductTags()
            if (firstLoad) {
                setNewState { copy(tags = Async.Success(tags), tag = tags.firstOrNull()) }
                selectTag(tags.firstOrNull())
            } else
                setNewState { copy(tags = Async.Success(tags)) }
        } catch (e: Exception) {
            // On failure only the prepended tag is available. When firstLoad is false, the failure
            // leaves the earlier tags in state untouched.
            Logger.d("getTags products", e)
            val tags = listOf(Tag("Все", null, 0))
            if (firstLoad) {
                setNewState { copy(tags = Async.Success(tags), tag = tags.firstOrNull()) }
                selectTag(tags.firstOrNull())
            }
        }
    }

    /**
     * This only stores the filter. Nothing reloads until loadProducts runs.
     */
    fun setFilter(filterInfo: FilterInfo) = setNewState {
        copy(filterInfo = filterInfo)
    }

    fun reload() {
        getTags(false)
        // Keeps the selected tag, query, filter and sort, because loadProducts reads them all from
        // state.
        loadProducts()
    }

    fun search(query: String?) {
        searchJob?.cancel()
        // A blank query is stored as null, so "  " and null both load without a query.
        if (query.isNullOrBlank()) setNewState { copy(products = Async.Loading(), query = null) }
        else setNewState { copy(products = Async.Loading(), query = query) }
        // Each call cancels the pending search, so only a query left unchanged for 300 ms reaches
        // loadProducts, and a load already started for an older query is cancelled too. The query is
        // stored in state first because loadProducts reads it from there.
        searchJob = launch {
            delay(SEARCH_DELAY_MS)
            // Repoints searchJob at the load job, so the next search can cancel a load that is
            // already running.
            searchJob = loadProducts()
        }
    }

    fun toggleCompensations() {
        val isVisible = preferences.isCompensationVisible()
        preferences.setCompensationVisibility(!isVisible)
        // The preference is written before state, so the bus handler and init read the same value
        // that state now shows.
        setNewState { copy(showCompensation = !isVisible) }
    }

    fun selectTag(tag: Tag?) = setNewState {
        // Selecting a tag resets the query and filter but keeps the sort. The pending search is
        // cancelled so a delayed load for the old query cannot overwrite this tag's results.
        copy(products = Async.Loading(), tag = tag, query = null, filterInfo = FilterInfo())
    }.also {
        searchJob?.cancel()
        loadProducts()
    }

    /**
     * Tag, query, filter and sort are read from state when this runs, so callers must update state
     * first. The first page fetches 100 items from offset 0 and records offset 100 for
     * loadMoreProducts.
     */
    internal fun loadProducts(scrollToTop: Boolean = false) = launch {
        try {
            val products = repository.getProducts(
                count = PRODUCTS_INITIAL,
                offset = 0,
                tag = initState.tag?.key,
                query = initState.query,
                filterInfo = initState.filterInfo,
                sort = initState.sort
            )
            setNewState {
                copy(
                    products = Async.Success(
                        ProductsInfo(
                            products,
                            PRODUCTS_INITIAL,
                            products.size >= PRODUCTS_INITIAL
                        )
                    )
                )
            }
            if (scrollToTop) postNewEvent(ProductsViewEvent.ScrollToFirst)
        } catch (e: Exception) {
            // A load cancelled for a newer one leaves the state to it.
            if (e is CancellationException) throw e
            setNewState {
                copy(products = Async.Fail(e.message))
            }
        }
    }

    fun setSort(sort: ProductSort) {
        // Choosing the current sort again does nothing, so no reload or scroll happens.
        if (initState.sort == sort) return

        setNewState { copy(sort = sort) }
        loadProducts(true)
    }

    fun loadMoreProducts() {
        setNewState { copy(loadMore = Async.Loading()) }
        launch {
            try {
                // With no loaded data, an empty ProductsInfo is used and a null offset becomes 0.
                val productsInfo = initState.products.data() ?: ProductsInfo()
                val offset = productsInfo.offset ?: 0
                val loadedProducts = productsInfo.products
                val products = repository.getProducts(
                    count = PRODUCTS_STEP,
                    offset = offset,
                    tag = initState.tag?.key,
                    query = initState.query,
                    filterInfo = initState.filterInfo,
                    sort = initState.sort
                )
                setNewState {
                    copy(
                        products = Async.Success(
                            productsInfo.copy(
                                offset = offset + PRODUCTS_STEP,
                                products = loadedProducts + products,
                                hasMore = products.size >= PRODUCTS_STEP
                            )
                        ),
                        loadMore = Async.Success()
                    )
                }
            } catch (e: Exception) {
                Logger.e("loadMoreProducts", e)
                // Only loadMore is marked failed. The products already shown stay in state.
                setNewState { copy(loadMore = Async.Fail(e.message)) }
            }
        }
    }
}
