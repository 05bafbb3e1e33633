/*
 * Wraps one Theme as a Groupie list row that shows the theme's title, and list diffing matches
 * rows by the theme id.
 */
package ru.talmelia.common_ui.pages.catalog.themes

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemThemeBinding
import ru.talmelia.shared.domain.Theme

class ThemeItem(
    val theme: Theme
) : BindableItem<ItemThemeBinding>() {
    override fun getLayout(): Int = R.layout.item_theme

    override fun getViewType(): Int {
        return R.id.itemTheme
    }

    override fun initializeViewBinding(view: View): ItemThemeBinding {
        return ItemThemeBinding.bind(view)
    }

    override fun bind(viewBinding: ItemThemeBinding, position: Int) {
        viewBinding.title.text = theme.title
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return (other as? ThemeItem)?.theme?.id == theme.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Content is compared by id only, so a changed title under the same id counts as unchanged
        // and the row keeps its old text.
        return (other as? ThemeItem)?.theme?.id == theme.id
    }
}
