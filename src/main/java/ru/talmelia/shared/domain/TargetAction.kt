/*
 * Target action with price, currency, revenue and execution count; plan defaults to null when
 * omitted.
 */
package ru.talmelia.shared.domain

data class TargetAction(
    val id: Int,
    val title: String,
    val price: Int,
    val currency: String,
    val revenue: Int,
    val executionCount: Int,
    val plan: Plan? = null
)
