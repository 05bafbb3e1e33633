/*
 * Single event variant; its error message is nullable, so receivers must handle null.
 */
package ru.talmelia.shared.ui.statistic

import ru.talmelia.shared.ui.ViewEvent

sealed class StatisticViewEvent : ViewEvent() {
    data class Error(val error: String?) : StatisticViewEvent()
}
