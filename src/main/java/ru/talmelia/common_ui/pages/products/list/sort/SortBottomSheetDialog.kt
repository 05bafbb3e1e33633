/*
 * Bottom sheet that lists every ProductSort value and marks the selected one; picking a value
 * writes it to the parent fragment's products view model and closes the sheet. The sheet must have
 * a parent fragment, because the view model owner dereferences parentFragment with a non-null
 * assertion. The binding exists only between onCreateView and onDestroyView.
 */
package ru.talmelia.common_ui.pages.products.list.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xwray.groupie.GroupieAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.talmelia.common_ui.databinding.DialogBottomSheetSortBinding
import ru.talmelia.common_ui.pages.products.list.ProductsViewModelAndroid
import ru.talmelia.common_ui.pages.products.list.sort.items.SortItem
import ru.talmelia.shared.domain.ProductSort

class SortBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * A null manager makes this a no-op; the fixed tag is the same for every shown instance.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager ?: return
            SortBottomSheetDialog().show(fragmentManager, "SortBottomSheetDialog")
        }
    }

    private var _binding: DialogBottomSheetSortBinding? = null
    private val binding: DialogBottomSheetSortBinding
        get() = _binding!!

    // Shared with the parent fragment, which owns the products list
    private val viewModel by sharedViewModel<ProductsViewModelAndroid>(owner = { parentFragment!! })

    private val sortAdapter = GroupieAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogBottomSheetSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recycler.setHasFixedSize(true)
            recycler.adapter = sortAdapter
            recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        // The selected mark comes from the model's initState, read once when the view is created,
        // so it does not follow later changes while the sheet is open.
        val selectedSort = viewModel.model.initState.sort
        sortAdapter.update(ProductSort.values().map { SortItem(it, it == selectedSort) })
        sortAdapter.setOnItemClickListener { item, _ ->
            val sortItem = item as? SortItem ?: return@setOnItemClickListener
            viewModel.model.setSort(sortItem.sort)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; any later access through binding
        // throws because of the non-null assertion.
        _binding = null
    }
}
