/*
 * Shows a vertical list of statistics. Each view state from the view model is turned into a header
 * row, then, for each offer, an offer row followed by its target-action rows. That list is handed
 * to a Groupie adapter, which diffs it against the rows already shown. Month clicks on the header
 * come back through the listener interface and ask the shared model to load that range. Error
 * events go to the hosting activity.
 */
package ru.talmelia.common_ui.pages.statistic

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentStatisticBinding
import ru.talmelia.common_ui.pages.statistic.holder.StatisticHeaderItem
import ru.talmelia.common_ui.pages.statistic.holder.StatisticOfferItem
import ru.talmelia.common_ui.pages.statistic.holder.TargetActionItem
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.shared.ui.Async
import ru.talmelia.shared.ui.statistic.StatisticRange
import ru.talmelia.shared.ui.statistic.StatisticViewEvent

class StatisticFragment : Fragment(R.layout.fragment_statistic), StatisticHeaderItem.StatisticHeaderListener {

    companion object {
        const val TAG = "StatisticFragment"
    }

    private val binding by viewBinding(FragmentStatisticBinding::bind)

    private val viewModel by viewModel<StatisticViewModelAndroid>()
    /**
     * Created once with the fragment and reused, so each update() diffs against the rows from the
     * previous state.
     */
    private val groupieAdapter = GroupieAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = groupieAdapter
        }

        // Observing with viewLifecycleOwner stops the observer when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        viewModel.viewState.observe(viewLifecycleOwner) {
            // The spinner follows only the offers' loading state, not the revenue.
            binding.progress.isVisible = it.offers is Async.Loading

            val items = mutableListOf<Item<*>>()
            // The header is always first, even before offers load, so the month switch stays
            // reachable.
            items.add(
                StatisticHeaderItem(
                    revenues = it.revenue,
                    isCurrentMonth = it.range is StatisticRange.CurrentMonth,
                    clickListener = this
                )
            )
            // When offers have no data, the list holds only the header. For example, offer A with
            // two actions and offer B with none gives header, A, action, action (last), B, which
            // is five items.
            it.offers.data()?.let { offers ->
                offers.forEach { offer ->
                    items.add(StatisticOfferItem(offer))
                    // The flag is true only for the final action of each offer.
                    offer.actions.forEachIndexed { index, action ->
                        items.add(TargetActionItem(action, index == offer.actions.lastIndex))
                    }
                }
            }
            // Groupie matches rows by isSameAs and rebinds only those whose hasSameContentAs is
            // false.
            groupieAdapter.update(items)
        }

        // Only error events are handled, and all other events are ignored.
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is StatisticViewEvent.Error -> singleActivity()?.showError(event.error)
                else -> Unit
            }
        }
    }

    /**
     * true maps to CurrentMonth and false maps to PrevMonth.
     */
    override fun onMonthClick(isCurrentMonth: Boolean) {
        val range = if (isCurrentMonth) StatisticRange.CurrentMonth else StatisticRange.PrevMonth
        viewModel.model.loadStatistic(range)
    }
}
