/*
 * Start and end dates kept as unparsed strings, compared by value.
 */
package ru.talmelia.shared.utils

data class DateRange(val startDate: String, val endDate: String)
