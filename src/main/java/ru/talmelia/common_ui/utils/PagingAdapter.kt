package ru.talmelia.common_ui.utils

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import ru.talmelia.common_ui.pages.offers.list.items.MoreItem

class PagingAdapter(private val loadNew: () -> Unit, private val canLoadMore: () -> Boolean) : GroupAdapter<GroupieViewHolder>() {
    private var section = Section()

    init {
        add(section)
    }

    fun updateItems(newGroups: List<Group>) {
        section.update(newGroups)
    }

    /**
     * itemCount includes the footer item. With 20 items, binding position 16 or later calls
     * loadNew. canLoadMore() must turn false while a page loads, because every bind near the end
     * calls it again.
     */
    override fun onBindViewHolder(holder: GroupieViewHolder, position: Int, payloads: MutableList<Any>) {
        // Request the next page once one of the last items gets bound
        if (itemCount - position <= 4 && canLoadMore()){
            loadNew.invoke()
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * The ERROR footer gets loadNew so it can retry the same request; SUCCESS removes the footer
     * entirely.
     */
    fun setLoadState(state: STATE) {
        when(state) {
            STATE.SUCCESS -> {
                section.removeFooter()
            }
            STATE.LOADING -> {
                val moreItem = MoreItem(MoreItem.State.LOADING, loadNew)
                section.setFooter(moreItem)
            }
            STATE.ERROR -> {
                val moreItem = MoreItem(MoreItem.State.ERROR, loadNew)
                section.setFooter(moreItem)
            }
        }
    }
    enum class STATE {SUCCESS, LOADING, ERROR}
}
