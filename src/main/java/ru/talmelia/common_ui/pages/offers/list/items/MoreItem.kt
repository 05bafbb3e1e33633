/*
 * Footer row for a paged list that shows a spinner while more items load, or a retry button after
 * a load fails. A tap on retry hands control back to the caller through loadNew, and the list's
 * diff uses the equality checks below to decide when to redraw the row.
 */
package ru.talmelia.common_ui.pages.offers.list.items

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemMoreBinding

class MoreItem(val state: State, private val loadNew: () -> Unit) :
    BindableItem<ItemMoreBinding>() {

    override fun getViewType(): Int {
        return R.id.itemMore
    }

    override fun getLayout(): Int {
        return R.layout.item_more
    }

    override fun bind(viewBinding: ItemMoreBinding, position: Int) {
        with(viewBinding) {
            // Retry calls loadNew first, then switches to the spinner at once, so progress shows
            // before any new state is bound.
            refresh.setOnClickListener {
                loadNew.invoke()
                refresh.visibility = View.INVISIBLE
                progress.visibility = View.VISIBLE
            }
            refresh.visibility = if (state == State.ERROR) View.VISIBLE else View.INVISIBLE
            progress.visibility = if (state == State.ERROR) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Any two MoreItem rows count as the same row. A move from LOADING to ERROR therefore rebinds
     * this row instead of replacing it.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is MoreItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is MoreItem && other.state == state
    }

    override fun initializeViewBinding(view: View): ItemMoreBinding {
        return ItemMoreBinding.bind(view)
    }

    enum class State {
        LOADING, ERROR
    }
}
