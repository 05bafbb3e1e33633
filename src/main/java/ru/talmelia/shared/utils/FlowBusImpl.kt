/*
 * Implements FlowBus with a MutableSharedFlow exposed read-only through event. The flow uses
 * default settings, with no replay and no buffer, so only collectors active at emit time receive
 * an event, and an event sent while none are active is lost.
 */
package ru.talmelia.shared.utils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FlowBusImpl: FlowBus {
    private val eventsSubject = MutableSharedFlow<BusEvent>()

    private val events: SharedFlow<BusEvent> = eventsSubject.asSharedFlow()

    override val event: Flow<BusEvent>
        get() = events

    /**
     * Отправить событие сообщение для шины событий
     * @param event событие, которое нужно отправить
     */
    override fun sendEvent(event: BusEvent){
        // Each call launches in a fresh MainScope, so sendEvent returns at once and emission runs
        // later on the main dispatcher, where emit suspends until every current collector has
        // taken the event.
        MainScope().launch {
            eventsSubject.emit(event)
        }
    }
}
