/*
 * App-wide events passed through FlowBus; only ApplyFilter carries data, a FilterInfo, and the
 * rest are singleton signals.
 */
package ru.talmelia.shared.utils

import ru.talmelia.shared.domain.FilterInfo

sealed class BusEvent {

    object LogOut: BusEvent()
    object LogIn: BusEvent()
    object PushClick: BusEvent()
    object ToggleCompensationVisibility: BusEvent()
    data class ApplyFilter(val filterInfo: FilterInfo): BusEvent()

}
