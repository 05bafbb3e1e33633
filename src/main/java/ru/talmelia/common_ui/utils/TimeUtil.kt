/*
 * Returns the first and last day of a month as yyyy-MM-dd strings, for the current, previous or a
 * given month. Each public method prepares a Calendar, and the private getMonthRange moves it to
 * that month's bounds.
 */
package ru.talmelia.common_ui.utils

import ru.talmelia.shared.utils.DateRange
import ru.talmelia.shared.utils.ITimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar

class TimeUtil: ITimeUtil {
    private val formatter = SimpleDateFormat("yyyy-MM-dd")

    override fun getCurrentMonthRange(): DateRange {
        val current = Calendar.getInstance()

        return getMonthRange(current)
    }

    override fun getPreviousMonthRange(): DateRange {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)

        return getMonthRange(calendar)
    }

    /**
     * month uses Calendar's zero-based numbering: 1 means February, which yields day 01 to day 28
     * or 29 depending on the year.
     */
    override fun getMonthRange(month: Int, year: Int): DateRange {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)

        return getMonthRange(calendar)
    }

    private fun getMonthRange(calendar: Calendar): DateRange {
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getMinimum(Calendar.DAY_OF_MONTH))
        val fromDate = formatter.format(calendar.time)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val toDate = formatter.format(calendar.time)

        return DateRange(fromDate, toDate)
    }

}
