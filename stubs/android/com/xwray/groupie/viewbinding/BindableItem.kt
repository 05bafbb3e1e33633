// A small replacement written for this project for Groupie's view-binding items
// (com.xwray.groupie.viewbinding), a library no registry here serves. It holds only what this
// project's code uses.
package com.xwray.groupie.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item

/**
 * An item bound through a view binding: the adapter inflates [getLayout], this item makes the
 * binding once per view with [initializeViewBinding], and each bind gets that binding.
 */
abstract class BindableItem<T : ViewBinding> : Item<GroupieViewHolder<T>>() {

    final override fun createViewHolder(itemView: View): GroupieViewHolder<T> =
        GroupieViewHolder(initializeViewBinding(itemView))

    final override fun bind(viewHolder: GroupieViewHolder<T>, position: Int) {
        bind(viewHolder.binding, position)
    }

    abstract fun bind(viewBinding: T, position: Int)

    /** Makes the binding of an inflated [getLayout] view, usually `XBinding.bind(view)`. */
    protected abstract fun initializeViewBinding(view: View): T
}
