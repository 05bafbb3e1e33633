/*
 * Shows a searchable, sortable, paged product list with a horizontal tag strip, driven by a view
 * model shared with the parent fragment. onViewCreated wires the adapters, click handlers and
 * search field to calls on viewModel.model, then observes viewState to rebuild the widgets from
 * each emitted state and viewEvent for one-off clears and scrolls. User actions go out as model
 * calls and results mostly come back through the observed state. The products adapter must exist
 * before the observers run, since they call updateItems and setLoadState on it.
 */
package ru.talmelia.common_ui.pages.products.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import by.kirich1409.viewbindingdelegate.viewBinding
import com.xwray.groupie.GroupieAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.databinding.FragmentProductsBinding
import ru.talmelia.common_ui.pages.offers.list.items.TagItem
import ru.talmelia.common_ui.pages.products.list.items.ProductItem
import ru.talmelia.common_ui.pages.products.list.items.ProductShimmerItem
import ru.talmelia.common_ui.pages.products.list.sort.SortBottomSheetDialog
import ru.talmelia.common_ui.utils.PagingAdapter
import ru.talmelia.shared.domain.ProductSort
import ru.talmelia.shared.ui.Async
import ru.talmelia.shared.ui.products.ProductsViewEvent

class ProductsFragment : Fragment(R.layout.fragment_products) {

    private val binding by viewBinding(FragmentProductsBinding::bind)

    // The view model is shared with the parent fragment
    private val viewModel by sharedViewModel<ProductsViewModelAndroid>(owner = { parentFragment!! })

    private val tagsAdapter = GroupieAdapter()
    /**
     * Built anew in each onViewCreated because its callbacks reach the view model; touching it
     * earlier throws.
     */
    private lateinit var productsAdapter: PagingAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first callback requests the next page; the second allows paging only when the
        // previous load-more succeeded and the current products page reports hasMore, reading
        // initState directly rather than the observed state.
        productsAdapter = PagingAdapter(
            { viewModel.model.loadMoreProducts() },
            {
                viewModel.model.initState.loadMore is Async.Success &&
                        viewModel.model.initState.products.data()?.hasMore == true
            }
        )
        binding.tags.also {
            it.layoutManager = LinearLayoutManager(requireContext(), HORIZONTAL, false)
            it.adapter = tagsAdapter
        }
        binding.products.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = productsAdapter
        }

        tagsAdapter.setOnItemClickListener { item, _ ->
            when (item) {
                is TagItem -> {
                    // Clearing the text fires the text watcher, so model.search("") runs before
                    // selectTag.
                    binding.searchView.setText("")
                    viewModel.model.selectTag(item.tagInfo)
                    singleActivity()?.hideKeyboard()
                }
            }
        }

        productsAdapter.setOnItemClickListener { item, _ ->
            when (item) {
                is ProductItem -> {
                    singleActivity()?.openProduct(item.product)
                }
            }
        }

        binding.swipeRefresh.setOnRefreshListener { viewModel.model.reload() }

        binding.searchIcon.setOnClickListener {
            // The icon doubles as a clear button; skipping setText on blank text avoids a
            // redundant search through the watcher.
            if (!binding.searchView.text.isNullOrBlank())
                binding.searchView.setText("")
        }

        binding.hideCompensation.setOnClickListener {
            viewModel.model.toggleCompensations()
        }
        binding.sort.setOnClickListener { SortBottomSheetDialog.show(parentFragmentManager) }
        binding.filterBtn.setOnClickListener {
            singleActivity()?.openFilters(viewModel.model.initState.filterInfo)
        }

        // Every emission reapplies the whole screen from the state, so each widget reflects only
        // the latest state.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            val tags = state.tags.data()
                ?.map { TagItem(it, state.tag?.title == it.title) }
                .orEmpty()
            tagsAdapter.update(tags)
            // The strip is hidden when there are zero or one tags, since there is nothing to
            // choose between.
            binding.tags.isVisible = tags.size > 1

            // Stops the refresh spinner on any non-loading result, failures included.
            if (state.products !is Async.Loading) binding.swipeRefresh.isRefreshing = false

            binding.sortType.text = getString(
                when (state.sort) {
                    ProductSort.NONE -> R.string.product_sort_none
                    ProductSort.PRICE_ASC -> R.string.product_sort_price_asc
                    ProductSort.PRICE_DESC -> R.string.product_sort_price_desc
                }
            )
            binding.sortIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    when (state.sort) {
                        ProductSort.NONE -> R.drawable.ic_sort
                        ProductSort.PRICE_ASC -> R.drawable.ic_sort_up
                        ProductSort.PRICE_DESC -> R.drawable.ic_sort_down
                    }
                )
            )
            if (state.showCompensation) {
                binding.hideType.text = getString(R.string.product_hide_compensation)
                binding.hideIcon.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye_no)
                )
            } else {
                binding.hideType.text = getString(R.string.product_show_compensation)
                binding.hideIcon.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye)
                )
            }

            // While loading, four shimmer placeholders stand in for products; otherwise each
            // product gets the inverted showCompensation flag and a callback that toggles it.
            val items = if (state.products.isLoading) {
                List(4) { ProductShimmerItem() }
            } else {
                state.products.data()?.products
                    ?.map {
                        ProductItem(
                            it,
                            !state.showCompensation,
                            { viewModel.model.toggleCompensations() }
                        )
                    }
                    .orEmpty()
            }

            // On success with no items the message shows only when a query or an active filter
            // explains the emptiness; an empty list with a blank query and zero active filters
            // shows nothing.
            binding.errorContainer.isVisible = when {
                state.products is Async.Fail -> true
                state.products is Async.Success && items.isEmpty() -> {
                    !state.query.isNullOrBlank() || state.filterInfo.activeCount > 0
                }
                else -> false
            }

            // The icon and text are chosen even when the container is hidden; any non-failure
            // state picks the not-found variant.
            binding.errorIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (state.products.isFail) {
                        R.drawable.ic_offers_error
                    } else {
                        R.drawable.ic_offers_not_found
                    }
                )
            )
            binding.errorText.setText(
                if (state.products.isFail) {
                    R.string.offers_error
                } else {
                    R.string.offers_nothing_found
                }
            )

            productsAdapter.updateItems(items)

            // Async.None counts as SUCCESS, so no loading or error footer is shown before the
            // first load-more.
            productsAdapter.setLoadState(
                when (state.loadMore) {
                    is Async.Fail -> PagingAdapter.STATE.ERROR
                    is Async.Loading -> PagingAdapter.STATE.LOADING
                    is Async.Success, is Async.None -> PagingAdapter.STATE.SUCCESS
                }
            )

            val count = state.filterInfo.activeCount
            binding.filterCounter.isVisible = count > 0
            // The text is set even when the counter is hidden, e.g. "0".
            binding.filterCounter.text = "$count"
        }

        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                ProductsViewEvent.ClearSearch -> {
                    binding.searchView.setText("")
                }
                ProductsViewEvent.ScrollToFirst -> {
                    // Jumps without animation, typically after the list content changes.
                    binding.products.layoutManager?.scrollToPosition(0)
                }
            }
        }

        // Searching already happens on each keystroke through the watcher, so the IME search
        // action only hides the keyboard and consumes the event.
        binding.searchView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    singleActivity()?.hideKeyboard()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }

        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs for programmatic setText calls as well as typing, so clearing the field from
            // code also sends a search.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.searchIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (s.isNullOrBlank()) R.drawable.ic_search else R.drawable.ic_close_filters
                    )
                )
                // A null CharSequence passes null to search rather than an empty string.
                viewModel.model.search(s?.toString())
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops, so it does not linger over the next
        // screen.
        singleActivity()?.hideKeyboard()
    }

    companion object {
        /**
         * Identifies this fragment, for example as a transaction or lookup tag.
         */
        const val TAG = "ProductsFragment"
    }
}
