/*
 * Tracks an order's payment until it reaches a final status, then emits one event telling the
 * screen where to go. A periodic job started at construction and the on-demand checkState both
 * fetch the status from the repository, store it in the state and pass it to checkStatus.
 * checkStatus cancels both jobs once the payment succeeds with a promo code, or is errored,
 * revoked or refunded. Any other status leaves polling running. isChecking marks the periodic
 * fetch and request marks the manual one, so each path resets only its own flag.
 */
package ru.talmelia.shared.ui.promocode

import co.touchlab.kermit.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.domain.CreatePaymentInfo
import ru.talmelia.shared.domain.PaymentStatus
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.ui.launchPeriodicAsync

class PromocodeViewModel(orderId: String) : BaseViewModel<PromocodeViewState, PromocodeViewEvent>(PromocodeViewState(orderId)) {
    private val repository: IRepository by inject()
    /**
     * Both jobs are kept so cancelJobs can stop them together when a final status arrives or the
     * view model is cleared.
     */
    private var checkJob: Job? = null
    private var stateJob: Job? = null

    init {
        // Poll the payment status every 3 seconds
        checkJob = launchPeriodicAsync(3000L) {
            try {
                setNewState {
                    it.copy(
                        isChecking = true
                    )
                }
                val payment = repository.getPaymentStatus(initState.orderId)
                setNewState {
                    it.copy(
                        isChecking = false,
                        paymentInfo = payment
                    )
                }
                checkStatus(payment)
            } catch (e: Exception) {
                Logger.d("launchPeriodicAsync getPaymentStatus", e)
                setNewState { it.copy(isChecking = false) }
            }
        }
    }

    fun checkState() {
        setNewState { it.copy(request = true) }
        // Drops any earlier manual request before starting a new one.
        stateJob?.cancel()
        stateJob = launch {
            try {
                val payment = repository.getPaymentStatus(initState.orderId)
                setNewState {
                    it.copy(
                        request = false,
                        paymentInfo = payment
                    )
                }
                checkStatus(payment)
            } catch (e: Exception) {
                Logger.d("getPaymentStatus", e)
                setNewState { it.copy(request = false) }
                // Unlike the periodic poll, which only logs, a failed manual check is also posted
                // as an error event.
                postErrorEvent({ PromocodeViewEvent.Error(it) }, e)
            }
        }
    }

    private fun checkStatus(payment: CreatePaymentInfo) {
        when (payment.status) {
            PaymentStatus.SUCCESS -> {
                // A success without a promo code is not treated as final, so polling continues
                // until a code arrives.
                if (payment.promoCode != null) {
                    cancelJobs()
                    postNewEvent(PromocodeViewEvent.OpenPromocode(payment.promoCode))
                }
            }
            PaymentStatus.ERROR,
            PaymentStatus.REVOKED -> {
                cancelJobs()
                postNewEvent(PromocodeViewEvent.OrderRevoked)
            }
            PaymentStatus.REFUNDED -> {
                cancelJobs()
                postNewEvent(PromocodeViewEvent.OrderRefunded)
            }
            else -> {
            }
        }
    }

    private fun cancelJobs() {
        stateJob?.cancel()
        checkJob?.cancel()
    }

    override fun clear() {
        super.clear()
        cancelJobs()
    }
}
