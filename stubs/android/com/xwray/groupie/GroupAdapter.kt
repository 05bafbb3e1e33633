// A small replacement written for this project for Groupie (com.xwray.groupie), a library no
// registry here serves. It holds only what this project's code uses.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over groups. Its rows are the items of all its groups in order. Every
 * change ([add], [addAll], [update], or a change inside one of its [Section]s) is diffed against
 * the rows shown before with [Item.isSameAs] and [Item.hasSameContentAs], so rows that stay the
 * same keep their views and are not bound again.
 */
open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {

    private val groups = ArrayList<Group>()
    private var items: List<Item<*>> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    /** The item whose view type was asked last; RecyclerView creates holders for that row next. */
    private var lastItemForViewType: Item<*>? = null

    fun add(group: Group) {
        attach(group)
        groups.add(group)
        refresh()
    }

    fun addAll(groups: Collection<Group>) {
        groups.forEach { attach(it) }
        this.groups.addAll(groups)
        refresh()
    }

    /** Replaces all groups with [newGroups] and animates the difference. */
    fun update(newGroups: Collection<Group>) {
        groups.forEach { detach(it) }
        groups.clear()
        newGroups.forEach { attach(it) }
        groups.addAll(newGroups)
        refresh()
    }

    /**
     * Taps on a row's view call [listener] with the item shown at that position. Set it before the
     * rows are bound: rows bound earlier get it on their next bind.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        lastItemForViewType = item
        return item.getViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = lastItemForViewType?.takeIf { it.getViewType() == viewType }
            ?: items.firstOrNull { it.getViewType() == viewType }
            ?: throw IllegalStateException("No item with view type $viewType")
        val view = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        @Suppress("UNCHECKED_CAST")
        return item.createViewHolder(view) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        items[position].bindHolder(holder, position)
        val listener = onItemClickListener
        if (listener != null) {
            holder.itemView.setOnClickListener { view ->
                // The holder may have moved since it was bound, so the row is looked up on tap.
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION && current < items.size) {
                    listener.onItemClick(items[current], view)
                }
            }
        }
    }

    private fun attach(group: Group) {
        (group as? Section)?.onChanged = this::refresh
    }

    private fun detach(group: Group) {
        (group as? Section)?.onChanged = null
    }

    private fun refresh() {
        val old = items
        val new = groups.flatMap { it.flatItems() }
        items = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = old.size

            override fun getNewListSize(): Int = new.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                new[newItemPosition].isSameAs(old[oldItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                new[newItemPosition].hasSameContentAs(old[oldItemPosition])
        }).dispatchUpdatesTo(this)
    }
}
