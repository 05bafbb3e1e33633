// A small replacement written for this project for Groupie (com.xwray.groupie), a library no
// registry here serves. It holds only what this project's code uses.
package com.xwray.groupie

/** A [GroupAdapter] with plain view holders, for items of any kind. */
open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
