// A small replacement written for this project for Groupie (com.xwray.groupie), a library no
// registry here serves. It holds only what this project's code uses.
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes

/**
 * One row of a [GroupAdapter]. The adapter inflates [getLayout] for the row's view, turns it into
 * a holder with [createViewHolder] and fills it with [bind].
 */
abstract class Item<VH : GroupieViewHolder> : Group {

    @LayoutRes
    abstract fun getLayout(): Int

    /**
     * Rows of the same view type share recycled views, so every item of one type must use the same
     * layout. By default the layout id is the view type.
     */
    open fun getViewType(): Int = getLayout()

    abstract fun createViewHolder(itemView: View): VH

    abstract fun bind(viewHolder: VH, position: Int)

    /**
     * Whether [other] stands for the same row, so that a diff updates it in place instead of
     * removing one row and inserting another. By default an item is only the same as itself.
     */
    open fun isSameAs(other: Item<*>): Boolean = other === this

    /** Whether [other], already known to be the same row, shows the same content. */
    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    final override fun getItemCount(): Int = 1

    final override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("An item has one row, asked for $position")
        return this
    }

    /** Lets the adapter bind a holder it created through [createViewHolder] for this item's type. */
    @Suppress("UNCHECKED_CAST")
    internal fun bindHolder(holder: GroupieViewHolder, position: Int) = bind(holder as VH, position)
}
