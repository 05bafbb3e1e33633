/*
 * Shows a searchable list of offers that can be filtered by tag, with paging, pull-to-refresh and
 * error states, driven by a view model reached through the parent fragment. User input goes one
 * way: tag clicks, search text, refresh swipes and end-of-list loading call methods on
 * viewModel.model. Each emitted view state redraws the tag row, the offer list, the error block
 * and the load-more footer. The offer adapter is created in onViewCreated, so it must not be
 * touched before the view exists.
 */
package ru.talmelia.common_ui.pages.offers.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.xwray.groupie.GroupieAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentOffersBinding
import ru.talmelia.common_ui.pages.offers.list.items.OfferItem
import ru.talmelia.common_ui.pages.offers.list.items.OfferShimmerItem
import ru.talmelia.common_ui.pages.offers.list.items.TagItem
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.PagingAdapter
import ru.talmelia.shared.ui.Async
import ru.talmelia.shared.ui.offers.OffersViewEvent

class OffersFragment : Fragment(R.layout.fragment_offers) {

    /**
     * Assigned in onViewCreated, because its callbacks read the view model; reading it any earlier
     * throws.
     */
    private lateinit var offersAdapter: PagingAdapter
    private val binding: FragmentOffersBinding by viewBinding(FragmentOffersBinding::bind)
    // The view model is shared with the parent fragment
    private val viewModel: OffersViewModelAndroid by sharedViewModel(owner = { parentFragment!! })
    private val tagsAdapter = GroupieAdapter()

    companion object {
        const val TAG = "OffersFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.contentDescription = TAG

        // The first callback requests the next page. The second allows loading more only when the
        // last load-more succeeded and the loaded data reports hasMore.
        offersAdapter = PagingAdapter(
            { viewModel.model.loadMoreOffers() },
            { viewModel.model.initState.run { loadMore is Async.Success && (offers.data()?.hasMore == true) } }
        )

        binding.tags.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = tagsAdapter
        }

        binding.offers.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = offersAdapter
        }

        tagsAdapter.setOnItemClickListener { item, _ ->
            if (item is TagItem) {
                // Clearing the box fires the text watcher below, which sends an empty search
                // before the tag is selected.
                binding.searchView.setText("")
                viewModel.model.selectTag(item.tagInfo)
                singleActivity()?.hideKeyboard()
            }
        }

        offersAdapter.setOnItemClickListener { item, _ ->
            if (item is OfferItem) {
                singleActivity()?.openOffer(item.offer)
            }
        }

        binding.swipeRefresh.setOnRefreshListener { viewModel.model.reload() }
        binding.searchIcon.setOnClickListener {
            // Tapping the icon clears the query only when there is text; with an empty box the
            // click does nothing.
            if (!binding.searchView.text.isNullOrBlank()) {
                binding.searchView.setText("")
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            val tags = state.tags.data()?.map { TagItem(it, state.tag?.title == it.title) }
                ?: emptyList()
            tagsAdapter.update(tags)
            // With zero or one tag the row stays hidden.
            binding.tags.isVisible = tags.size > 1
            // The refresh spinner stops once offers leave the loading state and keeps running
            // while they load.
            if (state.offers !is Async.Loading) binding.swipeRefresh.isRefreshing = false

            // While loading, four shimmer placeholders (0..3) stand in for the list; otherwise the
            // loaded offers are mapped, or an empty list is used when there is no data.
            val offers = if (state.offers.isLoading) (0..3).map { OfferShimmerItem() }
            else state.offers.data()?.offers?.map { OfferItem(it) } ?: emptyList()

            // Shown on failure, or on a successful empty result for a non-blank query; an empty
            // result with no query shows no message.
            binding.errorContainer.isVisible =
                state.offers is Async.Fail || (state.offers is Async.Success && offers.isEmpty() && !state.query.isNullOrBlank())
            binding.errorIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (state.offers.isFail) R.drawable.ic_offers_error else R.drawable.ic_offers_not_found
                )
            )
            binding.errorText.setText(
                if (state.offers.isFail) R.string.offers_error else R.string.offers_nothing_found
            )

            offersAdapter.updateItems(offers)
            // The footer follows only loadMore, which is separate from the main offers load; None
            // and Success both map to SUCCESS.
            offersAdapter.setLoadState(
                when (state.loadMore) {
                    is Async.Loading -> PagingAdapter.STATE.LOADING
                    is Async.Fail -> PagingAdapter.STATE.ERROR
                    is Async.None, is Async.Success -> PagingAdapter.STATE.SUCCESS
                }
            )
        }

        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is OffersViewEvent.ClearSearch -> binding.searchView.run { setText("") }
                else -> {}
            }
        }

        binding.searchView.run {
            // Search is already sent on every keystroke, so the IME search action only hides the
            // keyboard and consumes the event.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    singleActivity()?.hideKeyboard()
                    true
                } else false
            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    binding.searchIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            if (text.isNullOrBlank()) R.drawable.ic_search else R.drawable.ic_close_filters
                        )
                    )
                    // Every change is forwarded, including programmatic clears; an emptied box
                    // sends an empty string, and null is sent only when text is null.
                    viewModel.model.search(text?.toString())
                }

            })
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops, so it is not left open.
        singleActivity()?.hideKeyboard()
    }
}
