/*
 * Holds a screen state, sends each new state and each event to its callbacks, and runs coroutines
 * on Main under one Job that clear() cancels. It also provides a retry helper and a periodic
 * launcher.
 */
package ru.talmelia.shared.ui

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import ru.talmelia.shared.Platform
import ru.talmelia.shared.domain.ApiException

open class BaseViewModel<S, E: ViewEvent>(var initState: S): CoroutineScope, KoinComponent  {
    val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    var onNewState: ((S) -> Unit)? = null
        set(value) {
            // The current state goes to the new listener before it is stored, so it renders
            // without waiting for a change.
            value?.invoke(initState)
            field = value
            onAttachState()
        }

    var onNewEvent: ((E) -> Unit)? = null
        set(value) {
            field = value
            onAttachEvents()
        }

    open fun onAttachState(){}
    open fun onAttachEvents(){}

    fun setNewState(block: S.(S) -> S) {
        // The block gets the state both as receiver and as argument; its result replaces the state
        // before listeners are told.
        initState = initState.block(initState)
        onNewState?.invoke(initState)
    }


    fun postNewEvent(event: E) {
        // Resets the one-shot flag so the listener's first read of show returns true.
        event.show = true
        onNewEvent?.invoke(event)
    }


    fun postErrorEvent(event: (String) -> E, e: Exception) {
        if (e is ApiException) {
            postNewEvent(event(e.message ?: ""))
        } else if (Platform().isNetworkException(e)) {
            postNewEvent(event("Ошибка соединения"))
        }
    }

    open fun clear() {
        job.cancel()
    }


    // Retries block with exponential backoff; an exception from the last attempt propagates
    suspend fun <T> retryIO(
        times: Int = Int.MAX_VALUE,
        initialDelay: Long = 100, // 0.1 second
        maxDelay: Long = 1000,    // 1 second
        factor: Double = 2.0,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        // With times=3 it tries, waits 100 ms, tries, waits 200 ms, then tries a last time. If
        // times is 1 or less, only that last attempt runs.
        repeat(times - 1) {
            try {
                return block()
            } catch (e: Exception) {
                // retried after the delay below
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return block() // last attempt
    }

}


fun CoroutineScope.launchPeriodicAsync(
    repeatMillis: Long,
    action: suspend () -> Unit
) = this.launch {
    // A positive interval waits before each run, so the first action comes one interval after
    // launch.
    if (repeatMillis > 0) {
        while (isActive) {
            delay(repeatMillis)
            action()
        }
    } else {
        action()
    }
}
