/*
 * Draws one offer row: its title and, depending on the offer type, an execution count with a
 * type-specific abbreviation, or no count at all. Across updates, rows are matched by offerId, so
 * the same offer keeps its row. The row is rebound only when the title or execution total changes.
 */
package ru.talmelia.common_ui.pages.statistic.holder

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemStatisticOfferBinding
import ru.talmelia.shared.domain.StatisticOffer
import ru.talmelia.shared.domain.StatisticOfferType

class StatisticOfferItem(
    val offer: StatisticOffer
) : BindableItem<ItemStatisticOfferBinding>() {

    override fun getLayout(): Int = R.layout.item_statistic_offer

    override fun getViewType(): Int = R.id.statisticOffer

    override fun initializeViewBinding(view: View): ItemStatisticOfferBinding = ItemStatisticOfferBinding.bind(view)

    override fun bind(viewBinding: ItemStatisticOfferBinding, position: Int) {
        viewBinding.title.text = offer.offerTitle
        // Visibility is set in every branch because rows are recycled. A view hidden for a NONE
        // offer must be shown again when it is bound to an INSTALL or LINK offer.
        when (offer.type) {
            StatisticOfferType.INSTALL -> {
                viewBinding.installs.isVisible = true
                viewBinding.installs.text = "${offer.totalExecutions} уст."
            }
            StatisticOfferType.LINK -> {
                viewBinding.installs.isVisible = true
                viewBinding.installs.text = "${offer.totalExecutions} пер."
            }
            StatisticOfferType.NONE -> {
                viewBinding.installs.isVisible = false
            }
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // A non-offer item yields null here rather than throwing.
        return (other as? StatisticOfferItem)?.offer?.offerId == offer.offerId
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is StatisticOfferItem) return false

        // Only the title and the execution total are compared.
        return other.offer.offerTitle == offer.offerTitle && other.offer.totalExecutions == offer.totalExecutions
    }
}
