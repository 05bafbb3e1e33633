/*
 * Renders a filter tag as a chip showing the tag's title, followed by its count when the count is
 * positive. The text is white for the selected tag and black otherwise. Rows are keyed by title,
 * and any change in the tag data or in selection rebinds the row. The selected chip is disabled.
 */
package ru.talmelia.common_ui.pages.offers.list.items

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemTagBinding
import ru.talmelia.shared.domain.Tag

class TagItem(
    val tagInfo: Tag,
    val isSelectedTag: Boolean
) : BindableItem<ItemTagBinding>() {

    override fun getViewType(): Int {
        return R.id.itemTag
    }

    override fun getLayout(): Int {
        return R.layout.item_tag
    }

    override fun bind(viewBinding: ItemTagBinding, position: Int) {
        with(viewBinding) {
            // A count of zero or below, negatives included, shows the title alone, for example
            // "Food".
            title.text = if (tagInfo.count <= 0) {
                val title = SpannableString(tagInfo.title).apply {
                    // The span covers the whole title, from 0 to its length.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text appended
                    // after it.
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                root.context,
                                if (isSelectedTag) R.color.white else R.color.black
                            )
                        ),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                title
            } else {
                val title = SpannableString(tagInfo.title).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                root.context,
                                if (isSelectedTag) R.color.white else R.color.black
                            )
                        ),
                        0,
                        this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The count uses the white_50 or black_50 colour, which sets it apart from the
                // title.
                val count = SpannableString(tagInfo.count.toString()).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                root.context,
                                if (isSelectedTag) R.color.white_50 else R.color.black_50
                            )
                        ),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // For title "Food" and count 12 this gives "Food 12". The joining space has no
                // span, so it takes the view's own text colour.
                SpannableStringBuilder(title).append(" ").append(count)
            }
            // The selected tag is disabled. All other tags stay enabled.
            itemTag.isEnabled = !isSelectedTag
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is the title alone. Two tags with the same title but different counts are
        // treated as one row whose content changed.
        return (other as? TagItem)?.tagInfo?.title == tagInfo.title
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Content compares the whole Tag with == along with the selection flag. A new count or a
        // change of selection therefore rebinds the row.
        return other is TagItem && other.tagInfo == tagInfo && other.isSelectedTag == isSelectedTag
    }

    override fun initializeViewBinding(view: View): ItemTagBinding {
        return ItemTagBinding.bind(view)
    }
}
