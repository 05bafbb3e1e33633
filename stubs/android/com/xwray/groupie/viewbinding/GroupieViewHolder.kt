// A small replacement written for this project for Groupie's view-binding items
// (com.xwray.groupie.viewbinding), a library no registry here serves. It holds only what this
// project's code uses.
package com.xwray.groupie.viewbinding

import androidx.viewbinding.ViewBinding

/** A row holder that keeps the row's view binding; its view is the binding's root. */
open class GroupieViewHolder<T : ViewBinding>(val binding: T) :
    com.xwray.groupie.GroupieViewHolder(binding.root)
