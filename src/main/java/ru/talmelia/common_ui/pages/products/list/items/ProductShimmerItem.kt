/*
 * Placeholder row that starts its shimmer animation on bind; because any two shimmer items count
 * as both the same and equal in content, list diffs leave existing shimmer rows in place.
 */
package ru.talmelia.common_ui.pages.products.list.items

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemProductShimmerBinding

class ProductShimmerItem : BindableItem<ItemProductShimmerBinding>() {

    override fun getLayout(): Int = R.layout.item_product_shimmer

    override fun initializeViewBinding(view: View): ItemProductShimmerBinding = ItemProductShimmerBinding.bind(view)

    override fun bind(viewBinding: ItemProductShimmerBinding, position: Int) {
        viewBinding.itemShimmer.startShimmer()
    }

    override fun isSameAs(other: Item<*>): Boolean = other is ProductShimmerItem

    override fun hasSameContentAs(other: Item<*>): Boolean = other is ProductShimmerItem
}
