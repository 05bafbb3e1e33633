// A small replacement written for this project for Groupie (com.xwray.groupie), a library no
// registry here serves. It holds only what this project's code uses.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of a [GroupAdapter] row. */
open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
