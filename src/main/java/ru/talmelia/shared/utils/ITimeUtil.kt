/*
 * Contract for computing DateRange values for a given month and year, the current month and the
 * previous month.
 */
package ru.talmelia.shared.utils

interface ITimeUtil {
    fun getMonthRange(month: Int, year: Int): DateRange

    fun getCurrentMonthRange(): DateRange

    fun getPreviousMonthRange(): DateRange
}
