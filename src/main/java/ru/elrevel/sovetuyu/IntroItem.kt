/*
 * Renders one intro slide as a Groupie list item. The item holds a Slides entry and, when bound,
 * puts that entry's title and subtitle strings and its drawable into the item_intro layout's view
 * binding.
 */
package ru.elrevel.sovetuyu

import android.view.View
import androidx.core.content.ContextCompat
import com.xwray.groupie.viewbinding.BindableItem
import ru.elrevel.sovetuyu.databinding.ItemIntroBinding

class IntroItem(private val slide: Slides) : BindableItem<ItemIntroBinding>() {

    override fun initializeViewBinding(view: View) = ItemIntroBinding.bind(view)

    override fun bind(viewBinding: ItemIntroBinding, position: Int) {
        viewBinding.title.setText(slide.title)
        viewBinding.subtitle.setText(slide.subtitle)
        viewBinding.icon.setImageDrawable(ContextCompat.getDrawable(viewBinding.root.context,
            slide.icon))
    }

    override fun getLayout(): Int = R.layout.item_intro

    /**
     * The slide id serves as the view type, so every IntroItem shares one view type and their
     * views can be reused for each other.
     */
    override fun getViewType() = R.id.slide
}
