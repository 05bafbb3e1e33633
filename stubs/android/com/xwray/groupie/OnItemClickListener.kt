// A small replacement written for this project for Groupie (com.xwray.groupie), a library no
// registry here serves. It holds only what this project's code uses.
package com.xwray.groupie

import android.view.View

/** Called with the tapped row's item and its view. */
fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}
