// A small replacement written for this project for Groupie (com.xwray.groupie), a library no
// registry here serves. It holds only what this project's code uses.
package com.xwray.groupie

/**
 * A group of child groups followed by an optional footer. Each change is passed on to the adapter
 * (or the enclosing section) holding it, which diffs its rows again.
 */
open class Section : Group {

    private val children = ArrayList<Group>()
    private var footer: Group? = null

    /** Set by whoever holds this section: a [GroupAdapter] or an enclosing section. */
    internal var onChanged: (() -> Unit)? = null

    /** Replaces the children, keeping the footer. */
    fun update(newGroups: Collection<Group>) {
        children.forEach { (it as? Section)?.onChanged = null }
        children.clear()
        children.addAll(newGroups)
        children.forEach { (it as? Section)?.onChanged = this::notifyChanged }
        notifyChanged()
    }

    /** Shows [group] after the children, in place of any earlier footer. */
    fun setFooter(group: Group) {
        (footer as? Section)?.onChanged = null
        footer = group
        (group as? Section)?.onChanged = this::notifyChanged
        notifyChanged()
    }

    fun removeFooter() {
        val old = footer ?: return
        (old as? Section)?.onChanged = null
        footer = null
        notifyChanged()
    }

    override fun getItemCount(): Int =
        children.sumOf { it.getItemCount() } + (footer?.getItemCount() ?: 0)

    override fun getItem(position: Int): Item<*> {
        var rest = position
        for (group in children + listOfNotNull(footer)) {
            val count = group.getItemCount()
            if (rest < count) return group.getItem(rest)
            rest -= count
        }
        throw IndexOutOfBoundsException("Position $position, item count ${getItemCount()}")
    }

    private fun notifyChanged() {
        onChanged?.invoke()
    }
}
