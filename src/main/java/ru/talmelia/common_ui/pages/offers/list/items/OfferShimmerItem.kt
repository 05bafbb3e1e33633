/*
 * Placeholder row that runs a shimmer animation in place of an offer. It keeps the default view
 * type, which comes from its layout. Each instance matches every other in both diff checks, so
 * diffing alone never rebinds a list of these rows.
 */
package ru.talmelia.common_ui.pages.offers.list.items

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemOfferShimmerBinding

/**
 * Item для Shimmer в списках
 */
class OfferShimmerItem : BindableItem<ItemOfferShimmerBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_offer_shimmer
    }

    override fun bind(viewBinding: ItemOfferShimmerBinding, position: Int) {
        with(viewBinding) {
            // The animation starts each time the row is bound.
            itemShimmer.startShimmer()
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is OfferShimmerItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is OfferShimmerItem
    }

    override fun initializeViewBinding(view: View): ItemOfferShimmerBinding {
        return ItemOfferShimmerBinding.bind(view)
    }
}
