/*
 * Pairs an integer sum with a currency string; data class compares by value.
 */
package ru.talmelia.shared.ui.statistic

data class Revenue(
    val sum: Int,
    val currency: String
)
