/*
 * Resends an order's key through the Koin-injected repository, setting request true before
 * launching the call and false afterwards; any exception is logged and posted as an Error event.
 */
package ru.talmelia.shared.ui.orderInfo

import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel

class OrderInfoViewModel(orderId: String, orderNumber: String) :
    BaseViewModel<OrderInfoViewState, OrderInfoViewEvent>(
        OrderInfoViewState(orderId, orderNumber)
    ), KoinComponent {

    private val repository: IRepository by inject()

    fun sendAgain() {
        setNewState { copy(request = true) }

        launch {
            try {
                repository.sendKeyAgain(initState.orderId)
            } catch (e: Exception) {
                Logger.d("sendKeyAgain", e)
                postErrorEvent({ OrderInfoViewEvent.Error(it) }, e)
            } finally {
                // Placed in finally so request resets after both success and failure, allowing
                // another attempt.
                setNewState { copy(request = false) }
            }
        }
    }
}
