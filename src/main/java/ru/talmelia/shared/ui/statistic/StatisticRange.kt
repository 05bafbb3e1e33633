/*
 * Sealed choice of exactly two singleton ranges, allowing an exhaustive `when`.
 */
package ru.talmelia.shared.ui.statistic

sealed class StatisticRange {
    object PrevMonth : StatisticRange()
    object CurrentMonth : StatisticRange()
}
