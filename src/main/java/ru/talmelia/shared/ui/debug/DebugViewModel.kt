/*
 * Drives the debug screen by filling state with the provider's hosts and current host, switching
 * hosts through a logout, and logging in by token. Both actions set request while their coroutine
 * runs, clear it in finally, and report the outcome as an event.
 */
package ru.talmelia.shared.ui.debug

import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IHostProvider
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.FlowBus

class DebugViewModel: BaseViewModel<DebugViewState, DebugViewEvent>(
    initState = DebugViewState()
) {
    private val hostProvider: IHostProvider by inject()
    private val repository: IRepository by inject()
    private val flowBus: FlowBus by inject()

    override fun onAttachState() {
        setNewState {
            copy(
                hosts = hostProvider.hosts,
                host = hostProvider.host
            )
        }
    }

    fun setHost(host: String) {
        // The switch is skipped when the host equals initState's host or initState shows a request
        // in flight.
        if (host != initState.host && !initState.request) {
            setNewState { copy(request = true) }
            launch {
                try {
                    repository.logout()
                } catch (e: Exception) {
                    Logger.d("logout", e)
                } finally {
                    setNewState { copy(request = false) }
                    hostProvider.setHost(host)
                    flowBus.sendEvent(BusEvent.LogOut)
                    postNewEvent(DebugViewEvent.HostChanged)
                }
            }
        }
    }

    fun authByToken(token: String) {
        // A blank token such as "  " returns before any state change.
        if (token.trim().isEmpty()) {
            return
        }
        setNewState { copy(request = true) }
        launch {
            try {
                repository.login(token)
                postNewEvent(DebugViewEvent.AuthByToken)
            } catch (e: Exception) {
                postNewEvent(DebugViewEvent.Error(e.message))
            } finally {
                setNewState { copy(request = false) }
            }
        }
    }

}
