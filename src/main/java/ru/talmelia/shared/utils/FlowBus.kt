/*
 * Contract for an app-wide event bus: sendEvent publishes a BusEvent, and event is the stream that
 * collectors subscribe to.
 */
package ru.talmelia.shared.utils

import kotlinx.coroutines.flow.Flow

interface FlowBus {
    val event: Flow<BusEvent>
    fun sendEvent(event: BusEvent)
}
