/*
 * Lets the user pick values for one product filter category, chosen by the Type passed in, from a
 * searchable list of checkable rows. getFragment packs the lists and type into a serialized
 * argument, which the fragment reads lazily and hands to its own view model. A second filter view
 * model is shared with the parent fragment. Row clicks and search text go to the local model, and
 * its view state is drawn back as rows. Closing or saving writes the local selection into the
 * shared filter info and pops the back stack.
 */
package ru.talmelia.common_ui.pages.products.filter.platforms

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.xwray.groupie.GroupieAdapter

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentPlatformsBinding
import ru.talmelia.common_ui.pages.products.filter.FilterViewModelAndroid
import ru.talmelia.common_ui.pages.products.filter.items.ItemFilter
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazySerializedArg

class PlatformsFragment : Fragment(R.layout.fragment_platforms) {

    companion object {
        private const val ARGS = "PlatformsFragmentArgs"

        fun getFragment(
            platforms: List<String>,
            selectedPlatforms: List<String>,
            type: Type,
        ): PlatformsFragment {
            return PlatformsFragment().apply {
                this.arguments = Bundle().apply {
                    // The lists are copied into ArrayList, a Serializable type, before being
                    // stored in the bundle.
                    this.putSerializable(
                        ARGS,
                        PlatformsFragmentArgs(
                            platforms = ArrayList(platforms),
                            selectedPlatforms = ArrayList(selectedPlatforms),
                            type = type,
                        )
                    )
                }
            }
        }
        const val TAG = "PlatformsFragment"
    }

    private val args: PlatformsFragmentArgs by lazySerializedArg(ARGS)
    private val binding by viewBinding(FragmentPlatformsBinding::bind)
    /**
     * Scoped to the parent fragment, so the selection written here is seen by the parent after
     * this fragment is popped; parentFragment!! throws if there is no parent fragment.
     */
    private val filterViewModel: FilterViewModelAndroid by sharedViewModel(owner = { parentFragment!! })

    /**
     * Built on first access with plain List copies of the argument lists as its parameters.
     */
    private val viewModel: PlatformsViewModelAndroid by viewModel {
        parametersOf(
            args.platforms.toList(),
            args.selectedPlatforms.toList()
        )
    }

    private val itemsAdapter = GroupieAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = when (args.type) {
            Type.OS -> getString(R.string.filter_by_os)
            Type.PLATFORMS -> getString(R.string.filter_by_platform)
            Type.YEARS -> getString(R.string.filter_by_year)
            Type.PUBLISHERS -> getString(R.string.filter_by_publisher)
        }
        binding.rvList.run {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = itemsAdapter
        }
        itemsAdapter.setOnItemClickListener { item, _ ->
            if (item is ItemFilter) {
                // Only the item name is passed on. The checked state is not changed here but comes
                // back through viewState.
                viewModel.model.selectPlatform(item.name)
            }
        }
        binding.searchIcon.setOnClickListener {
            // Clearing the text fires doAfterTextChanged, which restores the search icon and runs
            // search with an empty string.
            if (binding.searchView.text.isNullOrBlank().not()) {
                binding.searchView.setText("")
            }
        }
        // While there is text, the search icon becomes a close icon, which is why its click
        // handler clears the field.
        binding.searchView.doAfterTextChanged {
            binding.searchIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (it.isNullOrBlank()) R.drawable.ic_search else R.drawable.ic_close_filters
                )
            )
            viewModel.model.search(it?.toString())
        }

        // Returning true consumes the search action. Any other action returns false and is left to
        // the default handling.
        binding.searchView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.model.search(binding.searchView.text?.toString())
                singleActivity()?.hideKeyboard()
                true
            } else {
                false
            }
        }
        // Each state rebuilds the whole list. For example, platforms [A, B] with selected [B]
        // gives A unchecked and B checked.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            itemsAdapter.update(state.platforms.map {
                ItemFilter(
                    name = it,
                    isChecked = state.selectedPlatforms.contains(it)
                )
            })
        }
        // Close and save do the same thing, so closing also keeps the selection.
        binding.closeIcon.setOnClickListener {
            applyFilter()
            parentFragmentManager.popBackStack()
        }
        binding.save.setOnClickListener {
            applyFilter()
            parentFragmentManager.popBackStack()
        }
    }

    private fun applyFilter() {
        // Only the field that matches args.type is replaced in the shared filter info, and the
        // other fields keep their values. For example, Type.YEARS writes the local selection into
        // releaseYears.
        val currentState = filterViewModel.model.initState.filterInfo
        filterViewModel.model.setFilterInfo(
            when (args.type) {
                Type.OS -> currentState.copy(platforms = viewModel.model.initState.selectedPlatforms)
                Type.PUBLISHERS -> currentState.copy(publishers = viewModel.model.initState.selectedPlatforms)
                Type.YEARS -> currentState.copy(releaseYears = viewModel.model.initState.selectedPlatforms)
                Type.PLATFORMS -> currentState.copy(activationPlatforms = viewModel.model.initState.selectedPlatforms)
            }
        )
    }

    override fun onStop() {
        super.onStop()
        singleActivity()?.hideKeyboard()
    }

    /**
     * The type picks both the title text and the filter-info field that applyFilter writes.
     */
    enum class Type {
        OS, PLATFORMS, YEARS, PUBLISHERS
    }
}
