/*
 * Tag with a title, an integer count and a key that may be null.
 */
package ru.talmelia.shared.domain

data class Tag(
    val title: String,
    val key: String?,
    val count: Int
)
