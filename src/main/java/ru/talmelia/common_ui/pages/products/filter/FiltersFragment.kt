/*
 * Shows the product filter screen inside a parent flow fragment and shares a filter view model
 * with that parent. When the view is created it seeds the model with the filter info from its
 * arguments. It then wires the close, reset, apply and promo controls, and routes each category
 * row to the parent's openPlatforms with the available options and the current selection. Each
 * view-state emission redraws the promo switch, the reset button and the per-category counters
 * from the model's initState.
 */
package ru.talmelia.common_ui.pages.products.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentFiltersBinding
import ru.talmelia.common_ui.pages.products.filter.platforms.PlatformsFragment
import ru.talmelia.common_ui.utils.lazySerializedArg
import ru.talmelia.shared.domain.FilterInfo

class FiltersFragment : Fragment(R.layout.fragment_filters) {

    /**
     * Read lazily from the bundle under ARGS, which only getFragment fills, so an instance created
     * another way has no args to read.
     */
    private val args: FiltersFragmentArgs by lazySerializedArg(ARGS)

    private val binding: FragmentFiltersBinding by viewBinding(FragmentFiltersBinding::bind)


    /**
     * Throws if the fragment is not hosted by a parent fragment; the parent's store scopes the
     * view model, so fragments using the same owner get one instance.
     */
    private val ownerProducer = { parentFragment!! }

    private val viewModel: FilterViewModelAndroid by sharedViewModel(owner = ownerProducer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including a rebuilt view, and pushes the argument values
        // into the model.
        viewModel.model.setFilterInfo(args.toInfo())

        binding.closeIcon.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.reset.setOnClickListener {
            viewModel.model.reset()
        }

        binding.show.setOnClickListener {
            // Filters are applied before navigating back, so the model is updated by the time the
            // screen closes.
            viewModel.model.applyFilters()
            activity?.onBackPressed()
        }

        // Called before the switch listener is attached, so setting the initial checked state
        // cannot echo back into setPromo.
        updateUI()

        // Only react to changes made by the user, not to programmatic updates
        binding.switchPromo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed || buttonView.isSelected) {
                viewModel.model.setPromo(isChecked)
            }
        }

        binding.osItem.setOnClickListener {
            // data() may yield nothing while options are unavailable, in which case an empty
            // option list is passed.
            val platformsInfo = viewModel.model.initState.platforms.data()
            val platformsData = platformsInfo?.platforms ?: emptyList()
            val selected = viewModel.model.initState.filterInfo.platforms ?: emptyList()
            (parentFragment as? FiltersFlowFragment)?.openPlatforms(
                platformsData,
                selected,
                PlatformsFragment.Type.OS
            )
        }


        // Same routing as the OS row, using release years for both options and selection.
        binding.yearsItem.setOnClickListener {
            val platformsInfo = viewModel.model.initState.platforms.data()
            val platformsData = platformsInfo?.years ?: emptyList()
            val selected = viewModel.model.initState.filterInfo.releaseYears ?: emptyList()
            (parentFragment as? FiltersFlowFragment)?.openPlatforms(
                platformsData,
                selected,
                PlatformsFragment.Type.YEARS
            )
        }

        binding.publishersItem.setOnClickListener {
            val platformsInfo = viewModel.model.initState.platforms.data()
            val platformsData = platformsInfo?.publishers ?: emptyList()
            val selected = viewModel.model.initState.filterInfo.publishers ?: emptyList()
            (parentFragment as? FiltersFlowFragment)?.openPlatforms(
                platformsData,
                selected,
                PlatformsFragment.Type.PUBLISHERS
            )
        }

        // Uses the activation platform lists, not the OS platforms list.
        binding.platformsItem.setOnClickListener {
            val platformsInfo = viewModel.model.initState.platforms.data()
            val platformsData = platformsInfo?.platformsActivation ?: emptyList()
            val selected = viewModel.model.initState.filterInfo.activationPlatforms ?: emptyList()
            (parentFragment as? FiltersFlowFragment)?.openPlatforms(
                platformsData,
                selected,
                PlatformsFragment.Type.PLATFORMS
            )
        }

        // Redraws on every emission; the emitted value is ignored, and state is read from
        // initState.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            updateUI()
        })
    }

    private fun updateUI() {
        viewModel.model.initState.also {
            // A null promo flag shows as unchecked.
            binding.switchPromo.isChecked = it.filterInfo.isPromo ?: false
            // The reset button is shown only while at least one filter is active.
            binding.reset.visibility = if (it.filterInfo.activeCount > 0) {
                View.VISIBLE
            } else View.GONE

            // A counter shows only for a non-null, non-empty list; for example, 3 selected
            // platforms show the formatted count 3, while a null list hides the view and formats
            // 0.
            binding.osCount.visibility = if (it.filterInfo.platforms?.isNotEmpty() == true) {
                View.VISIBLE
            } else View.GONE
            binding.osCount.text =
                getString(R.string.filter_selected_count, it.filterInfo.platforms?.size ?: 0)

            binding.yearsCount.visibility = if (it.filterInfo.releaseYears?.isNotEmpty() == true) {
                View.VISIBLE
            } else View.GONE
            binding.yearsCount.text =
                getString(R.string.filter_selected_count, it.filterInfo.releaseYears?.size ?: 0)

            binding.publishersCount.visibility =
                if (it.filterInfo.publishers?.isNotEmpty() == true) {
                    View.VISIBLE
                } else View.GONE
            binding.publishersCount.text =
                getString(R.string.filter_selected_count, it.filterInfo.publishers?.size ?: 0)

            binding.platformsCount.visibility =
                if (it.filterInfo.activationPlatforms?.isNotEmpty() == true) {
                    View.VISIBLE
                } else View.GONE
            binding.platformsCount.text =
                getString(R.string.filter_selected_count, it.filterInfo.activationPlatforms?.size ?: 0)
        }
    }

    companion object {
        private const val ARGS = "FiltersFragmentArgs"
        const val TAG = "FiltersFragment"
        fun getFragment(filterInfo: FilterInfo): FiltersFragment {
            return FiltersFragment().apply {
                arguments = Bundle().apply {
                    // FiltersFragmentArgs.from makes the info storable in the bundle, and toInfo
                    // turns it back on view creation.
                    putSerializable(ARGS, FiltersFragmentArgs.from(filterInfo))
                }
            }
        }
    }
}
