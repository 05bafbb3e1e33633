/*
 * Binds one offer into a list row with its title, its short description, a price line built from
 * its computed compensation and a logo loaded with Picasso. Diffing keys rows by offer id. A row
 * rebinds only when the id, the image or the computed compensation differ.
 */
package ru.talmelia.common_ui.pages.offers.list.items

import android.view.View
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemOfferBinding
import ru.talmelia.common_ui.utils.nullIfEmpty
import ru.talmelia.shared.domain.CompensationInfo
import ru.talmelia.shared.domain.Offer

/**
 * Item предложений
 *
 * @property offer данные предложения
 */
class OfferItem(
    val offer: Offer
) : BindableItem<ItemOfferBinding>() {

    override fun getViewType(): Int {
        return R.id.itemOffer
    }

    override fun getLayout(): Int {
        return R.layout.item_offer
    }

    override fun bind(viewBinding: ItemOfferBinding, position: Int) {
        with(viewBinding) {
            title.text = offer.title
            description.text = offer.shorDescription
            val compensations: CompensationInfo = offer.calculateCompensations()
            // For price 500 and currency "RUB" the text is "500 RUB" with a second line " + доп.
            // комп." when there is extra compensation. Otherwise the trailing newline leaves that
            // second line empty.
            price.text = if (offer.hasAdditionalCompensations()) {
                "${compensations.price} ${compensations.currency}\n + доп. комп."
            } else {
                "${compensations.price} ${compensations.currency}\n"
            }
            // fit() waits until the logo view has been measured and then scales the image to the
            // view's size. The same background drawable shows while the image loads and when the
            // load fails.
            Picasso
                .get()
                .load(offer.image.nullIfEmpty())
                .placeholder(R.drawable.bg_white_smoke_r12)
                .error(R.drawable.bg_white_smoke_r12)
                .fit()
                .centerCrop()
                .into(logo)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return (other as? OfferItem)?.offer?.id == offer.id
    }

    /**
     * Title and description are not compared here, so a change to only those fields does not
     * rebind the row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is OfferItem
                && other.offer.id == offer.id
                && other.offer.image == offer.image
                && other.offer.calculateCompensations() == offer.calculateCompensations()
    }

    override fun initializeViewBinding(view: View): ItemOfferBinding {
        return ItemOfferBinding.bind(view)
    }
}
