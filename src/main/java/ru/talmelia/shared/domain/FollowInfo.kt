/*
 * Wraps a single nullable execution id string.
 */
package ru.talmelia.shared.domain

data class FollowInfo(
    val executionId: String?
)
