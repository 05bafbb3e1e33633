/*
 * Shows one Compensation as a Groupie list row, binding its price text and description into the
 * generated view binding. Rows are matched by equality of the wrapped Compensation.
 */
package ru.talmelia.common_ui.pages.offers.details.items

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemCompensationBinding
import ru.talmelia.shared.domain.Compensation

class CompensationItem(private val compensation: Compensation) :
    BindableItem<ItemCompensationBinding>() {

    override fun getViewType(): Int = R.id.itemCompensation

    override fun getLayout(): Int = R.layout.item_compensation

    override fun initializeViewBinding(view: View): ItemCompensationBinding =
        ItemCompensationBinding.bind(view)

    override fun bind(viewBinding: ItemCompensationBinding, position: Int) {
        viewBinding.apply {
            price.text = compensation.priceText
            name.text = compensation.description
        }
    }

    /**
     * Identity and content both use Compensation equality, so an edited Compensation is treated as
     * a different row rather than an update. Any other item type casts to null and compares false.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return (other as? CompensationItem)?.compensation == compensation
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return (other as? CompensationItem)?.compensation == compensation
    }
}
