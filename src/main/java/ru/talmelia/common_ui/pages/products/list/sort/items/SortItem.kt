/*
 * Shows one sort option as a Groupie list row, with its localized title and a marker icon visible
 * only on the currently chosen sort. Row identity depends on the sort value alone, while content
 * equality also compares the selection flag. When the selection changes, the diff keeps the same
 * row and rebinds it instead of removing and re-inserting it.
 */
package ru.talmelia.common_ui.pages.products.list.sort.items

import android.view.View

import androidx.core.view.isInvisible

import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemSortTypeBinding
import ru.talmelia.shared.domain.ProductSort

class SortItem(val sort: ProductSort, val isCurrentSort: Boolean) :
    BindableItem<ItemSortTypeBinding>() {
    override fun getViewType(): Int = R.id.itemSort

    override fun getLayout(): Int = R.layout.item_sort_type

    override fun initializeViewBinding(view: View): ItemSortTypeBinding =
        ItemSortTypeBinding.bind(view)

    override fun bind(viewBinding: ItemSortTypeBinding, position: Int) = with(viewBinding) {
        type.text = when (sort) {
            ProductSort.NONE -> root.context.getString(R.string.product_sort_none_title)
            ProductSort.PRICE_ASC -> root.context.getString(R.string.product_sort_price_asc_title)
            ProductSort.PRICE_DESC ->
                root.context.getString(R.string.product_sort_price_desc_title)
        }
        // Invisible rather than gone keeps the icon's space reserved, so the row's layout does not
        // shift when the selection moves.
        icon.isInvisible = !isCurrentSort
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // The safe cast yields null for any other item type, and null never equals a non-null
        // sort.
        return (other as? SortItem)?.sort == sort
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is SortItem) return false
        return other.sort == sort && other.isCurrentSort == isCurrentSort
    }
}
