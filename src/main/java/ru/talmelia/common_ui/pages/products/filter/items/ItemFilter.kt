/*
 * Shows one filter value as a row in a Groupie list, with its name and a checkbox that reflects
 * the checked state it was built with.
 */
package ru.talmelia.common_ui.pages.products.filter.items

import android.view.View

import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemFilterEntityBinding

class ItemFilter(
    val name: String,
    private val isChecked: Boolean
) : BindableItem<ItemFilterEntityBinding>() {

    override fun getViewType() = R.id.itemFilterEntity

    override fun getLayout() = R.layout.item_filter_entity

    override fun initializeViewBinding(view: View) = ItemFilterEntityBinding.bind(view)

    override fun bind(viewBinding: ItemFilterEntityBinding, position: Int) {
        viewBinding.title.text = name
        // The checkbox is disabled and unclickable, so tapping it cannot change it and the row
        // shows only the state passed in.
        viewBinding.checkBox.isEnabled = false
        viewBinding.checkBox.isClickable = false
        viewBinding.checkBox.isChecked = isChecked
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Rows are matched by name alone, so two entries with the same name count as one row when
        // diffing.
        return (other as? ItemFilter)?.name == this.name
    }

    /**
     * Comparing isChecked as well means that a toggled entry with the same name makes bind run
     * again and redraw its checkbox.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is ItemFilter) {
            other.name == this.name && other.isChecked == this.isChecked
        } else false
    }
}
