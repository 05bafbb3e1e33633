/*
 * Draws the header row of the statistics list: revenue totals plus two month toggles. bind writes
 * one line per revenue and bolds the selected month. Clicks on either toggle pass through onClick
 * to the listener, with true for the current month and false for the previous one. Diffing treats
 * any two headers as the same row, and redraws only when the month or the revenues differ.
 */
package ru.talmelia.common_ui.pages.statistic.holder

import android.graphics.Typeface
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemStatisticHeaderBinding
import ru.talmelia.shared.ui.statistic.Revenue

class StatisticHeaderItem(
    val revenues: List<Revenue>,
    val isCurrentMonth: Boolean,
    val clickListener: StatisticHeaderListener? = null
) : BindableItem<ItemStatisticHeaderBinding>(), View.OnClickListener {

    override fun getLayout(): Int = R.layout.item_statistic_header

    override fun getViewType(): Int = R.id.statisticHeader

    override fun initializeViewBinding(view: View): ItemStatisticHeaderBinding = ItemStatisticHeaderBinding.bind(view)

    override fun bind(viewBinding: ItemStatisticHeaderBinding, position: Int) {
        // Two revenues of 100 RUB and 5 USD give "100 RUB\n5 USD", and an empty list shows "0".
        viewBinding.sum.text = if (revenues.isEmpty()) "0" else revenues.joinToString(separator = "\n") { "${it.sum} ${it.currency}"}
        viewBinding.run {
            // The two typefaces are set opposite to each other, so exactly one month label is
            // bold.
            currentMonth.setTypeface(null, if (isCurrentMonth) Typeface.BOLD else Typeface.NORMAL)
            prevMonth.setTypeface(null, if (isCurrentMonth) Typeface.NORMAL else Typeface.BOLD)
            // The item itself is the click listener, and it is set again on every bind so a
            // recycled view reports to the item now bound to it.
            currentMonth.setOnClickListener(this@StatisticHeaderItem)
            prevMonth.setOnClickListener(this@StatisticHeaderItem)
        }
    }

    /**
     * The page builds only one header, so any header counts as the same row.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is StatisticHeaderItem

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is StatisticHeaderItem) return false

        // Revenue lists are compared element by element with their equals.
        return other.isCurrentMonth == isCurrentMonth && other.revenues == revenues
    }

    override fun onClick(v: View?) {
        // A null view, an unmatched id or a missing listener does nothing.
        when (v?.id) {
            R.id.currentMonth -> clickListener?.onMonthClick(true)
            R.id.prevMonth -> clickListener?.onMonthClick(false)
        }
    }

    interface StatisticHeaderListener {
        fun onMonthClick(isCurrentMonth: Boolean)
    }
}
