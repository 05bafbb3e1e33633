/*
 * Renders one product row in a Groupie list: bind fills the title, description, compensation and
 * price text, swaps the price icon and shows a discount badge for promo products, then loads the
 * logo with Picasso. When hideCompensation is true, the income group is hidden and an indicator
 * icon appears instead. Taps on the compensation block go to the optional hideListener. Row
 * identity follows the product id, while content equality also compares hideCompensation, so
 * toggling that flag rebinds an existing row rather than replacing it.
 */
package ru.talmelia.common_ui.pages.products.list.items

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemProductBinding
import ru.talmelia.common_ui.utils.nullIfEmpty
import ru.talmelia.shared.domain.Product

class ProductItem(
    val product: Product,
    val hideCompensation: Boolean,
    private val hideListener: (() -> Unit)?,
) : BindableItem<ItemProductBinding>(), View.OnClickListener {

    override fun getViewType(): Int = R.id.itemProduct

    override fun getLayout(): Int = R.layout.item_product

    override fun initializeViewBinding(view: View): ItemProductBinding = ItemProductBinding.bind(view)

    override fun bind(viewBinding: ItemProductBinding, position: Int) {
        viewBinding.title.text = product.title
        viewBinding.description.text = product.shortDescription
        viewBinding.iconShowCompensation.isVisible = hideCompensation
        // INVISIBLE rather than GONE keeps the income group's space, so the row height stays the
        // same whether or not compensation is hidden.
        viewBinding.incomeGroup.visibility = if (hideCompensation) View.INVISIBLE else View.VISIBLE
        viewBinding.compensation.text = product.compensation.stringWithCents + " " + product.compensation.symbol
        viewBinding.price.text = getPriceSpan(viewBinding.root.context)
        viewBinding.iconDiscount.isVisible = product.isPromo
        viewBinding.iconMoney.setImageDrawable(
            ContextCompat.getDrawable(
                viewBinding.root.context,
                if (product.isPromo) R.drawable.ic_price_red else R.drawable.ic_price_accent
            )
        )
        // The listener is reattached on every bind; onClick ignores which view was tapped and does
        // nothing when hideListener is null.
        viewBinding.compensationBlock.setOnClickListener(this)
        // fit and centerCrop scale the image to the logo view's measured size; the placeholder and
        // the error state share one background drawable.
        Picasso.get()
            .load(product.image.nullIfEmpty())
            .placeholder(R.drawable.bg_white_smoke_r6)
            .error(R.drawable.bg_white_smoke_r6)
            .fit()
            .centerCrop()
            .into(viewBinding.logo)
    }

    /**
     * Only the amount part gets the colour span, which runs from 0 to its full length; the label
     * prefix before it keeps the text view's default colour.
     */
    private fun getPriceSpan(context: Context): SpannableStringBuilder {
        val price = SpannableString(product.price.stringWithCents + " " + product.price.symbol)
            .apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.matterhorn)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        return SpannableStringBuilder(context.getString(R.string.product_item_price_without_amount))
            .append(" ")
            .append(price)
    }

    override fun onClick(v: View?) {
        hideListener?.invoke()
    }

    /**
     * The safe cast makes any other item type compare its null id against this product's id.
     */
    override fun isSameAs(other: Item<*>): Boolean = (other as? ProductItem)?.product?.id == product.id

    override fun hasSameContentAs(other: Item<*>): Boolean = other is ProductItem &&
            other.product == product && other.hideCompensation == hideCompensation
}
