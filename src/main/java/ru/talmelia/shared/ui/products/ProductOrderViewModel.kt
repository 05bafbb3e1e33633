/*
 * Tracks the payment status of one order and turns a settled status into a view event. A
 * background poll and the on-demand checkState both fetch the status from the repository, store it
 * in the view state and pass it to checkStatus. Any status other than IN_PROCESS cancels both
 * jobs, so checking stops once the order settles; clear cancels them too.
 */
package ru.talmelia.shared.ui.products

import co.touchlab.kermit.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.shared.domain.PaymentStatus
import ru.talmelia.shared.domain.ProductOrderInfo
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.ui.launchPeriodicAsync

class ProductOrderViewModel(orderId: String) :
    BaseViewModel<ProductOrderViewState, ProductOrderViewEvent>(ProductOrderViewState(orderId)), KoinComponent {


    private val repository: IRepository by inject()

    /**
     * Both jobs are kept so that checkStatus and clear can cancel them.
     */
    private var checkJob: Job? = null
    private var stateJob: Job? = null

    init {
        // Poll the order status every 3 seconds until checkStatus sees it leave IN_PROCESS
        checkJob = launchPeriodicAsync(3000L) {
            try {
                setNewState { copy(isChecking = true) }
                val orderInfo = repository.getProductOrderStatus(initState.orderId)
                setNewState { copy(orderInfo = orderInfo, isChecking = false) }
                checkStatus(orderInfo)
            } catch (e: Exception) {
                Logger.d("launchPeriodicAsync getProductOrderStatus", e)
                // Poll failures are only logged, whereas checkState also posts an Error event; the
                // flag is reset so it does not stay true after a failed poll.
                setNewState { copy(isChecking = false) }
            }
        }
    }

    fun checkState() {
        setNewState { copy(request = true) }
        // Cancelling any earlier check keeps a stale response from overwriting a newer one.
        stateJob?.cancel()
        stateJob = launch {
            try {
                val orderInfo = repository.getProductOrderStatus(initState.orderId)
                setNewState { copy(orderInfo = orderInfo, request = false) }
                checkStatus(orderInfo)
            } catch (e: Exception) {
                Logger.d("getProductOrderStatus", e)
                setNewState { copy(request = false) }
                postErrorEvent(ProductOrderViewEvent::Error, e)
            }
        }
    }

    private fun checkStatus(paymentInfo: ProductOrderInfo) {
        // For example, a SUCCESS status cancels both jobs and then posts OpenOrderInfo, while
        // IN_PROCESS goes to the empty branch and posts nothing.
        if (paymentInfo.status != PaymentStatus.IN_PROCESS) {
            checkJob?.cancel()
            stateJob?.cancel()
        }
        when (paymentInfo.status) {
            PaymentStatus.SUCCESS -> postNewEvent(ProductOrderViewEvent.OpenOrderInfo(paymentInfo.orderId, paymentInfo.orderNumber, paymentInfo.feedback))
            PaymentStatus.REVOKED, PaymentStatus.ERROR -> postNewEvent(ProductOrderViewEvent.OrderRevoked)
            PaymentStatus.REFUNDED -> postNewEvent(ProductOrderViewEvent.OrderRefunded)
            else -> {
            }
        }
    }

    override fun clear() {
        super.clear()
        checkJob?.cancel()
        stateJob?.cancel()
    }
}
