// A small replacement written for this project for Groupie (com.xwray.groupie), a library no
// registry here serves. It holds only what this project's code uses.
package com.xwray.groupie

/**
 * Something that shows as zero or more consecutive rows of a [GroupAdapter]: an [Item] is one
 * row, a [Section] is the rows of its children followed by its footer.
 */
interface Group {
    /** Number of rows this group shows. */
    fun getItemCount(): Int

    /** The row at [position], counted from 0 within this group. */
    fun getItem(position: Int): Item<*>
}

/** All rows of this group, in order. */
internal fun Group.flatItems(): List<Item<*>> = List(getItemCount()) { getItem(it) }
