/*
 * Renders one product compensation as a Groupie list row whose price text is the amount with
 * cents, a space, then the currency symbol, with the description beside it. Both diff checks cast
 * the other item and compare the wrapped compensation with ==. A non-compensation item never
 * matches. A compensation that changes in any compared field is treated as a different row rather
 * than as updated content.
 */
package ru.talmelia.common_ui.pages.products.details.items

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemCompensationBinding
import ru.talmelia.shared.domain.ProductCompensation

class ProductCompensationItem(
    private val compensation: ProductCompensation
) : BindableItem<ItemCompensationBinding>() {

    /**
     * The view type is an id resource rather than the layout, so every compensation row shares one
     * view type.
     */
    override fun getViewType(): Int {
        return R.id.itemCompensation
    }

    override fun getLayout(): Int {
        return R.layout.item_compensation
    }

    override fun initializeViewBinding(view: View): ItemCompensationBinding {
        return ItemCompensationBinding.bind(view)
    }

    override fun bind(viewBinding: ItemCompensationBinding, position: Int) {
        with(viewBinding) {
            price.text = "${compensation.price.stringWithCents} ${compensation.price.symbol}"
            name.text = compensation.description
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // A safe cast that returns false for any other item type.
        val otherProductCompensationItem = other as? ProductCompensationItem ?: return false
        return otherProductCompensationItem.compensation == compensation
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        val otherProductCompensationItem = other as? ProductCompensationItem ?: return false
        return otherProductCompensationItem.compensation == compensation
    }
}
