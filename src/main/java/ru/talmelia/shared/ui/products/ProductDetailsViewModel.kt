/*
 * Runs the details screen for one product id. On creation it stores the demo-user flag in state
 * and loads the full product, retrying the request. After that, the user's actions drive it:
 * fetching a referral link, flipping compensation visibility, and creating an order. Each action
 * updates the state by copying it and sends one-off events. Failures are caught and turned into
 * Error events, and where a result has a slot in the state it is also set to Fail.
 */
package ru.talmelia.shared.ui.products

import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.Async
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.FlowBus

class ProductDetailsViewModel(private val productId: String) :
    BaseViewModel<ProductDetailsViewState, ProductDetailsViewEvent>(
        ProductDetailsViewState()
    ) {
    private val repository: IRepository by inject()
    private val preferences: IPreferences by inject()
    private val flowBus: FlowBus by inject()
    private val credentialManager: ICredentialManager by inject()

    init {
        setNewState { copy(isDemoUser = credentialManager.isDemoUser()) }
        loadFullProduct()
    }

    private fun loadFullProduct() {
        launch {
            try {
                // retryIO is called with times = 3. An exception from its final attempt reaches
                // the catch below.
                val product = retryIO(times = 3) { repository.getProduct(productId) }
                setNewState {
                    copy(
                        productFull = Async.Success(product),
                        isCompensationVisible = preferences.isCompensationVisible()
                    )
                }
            } catch (e: Exception) {
                // After the last try fails the screen is still shown: the error event goes out
                // and the product becomes Fail, with compensation visibility read from
                // preferences as on success.
                postErrorEvent({ ProductDetailsViewEvent.Error(it) }, e)
                setNewState {
                    copy(
                        productFull = Async.Fail(),
                        isCompensationVisible = preferences.isCompensationVisible()
                    )
                }
            }
        }
    }

    fun loadReferralLink() {
        // If initState already holds a non-blank link, that link is posted again and no request is
        // made.
        val link = initState.referralLink.data()
        if (!link.isNullOrBlank()) {
            postNewEvent(ProductDetailsViewEvent.ReferralLinkEvent(link))
            return
        }
        // Until the referral dialog preference is true, only ReferralInfo is posted and no link is
        // fetched.
        if (preferences.isReferralDialogShown()) {
            // Loading is set before the coroutine starts, so the state shows a pending request
            // while it runs.
            setNewState { copy(referralLink = Async.Loading()) }
            launch {
                try {
                    val referralLinkResponse = repository.getProductReferralLink(productId)
                    setNewState { copy(referralLink = Async.Success(referralLinkResponse.url)) }
                    postNewEvent(ProductDetailsViewEvent.ReferralLinkEvent(referralLinkResponse.url))
                } catch (e: Exception) {
                    setNewState { copy(referralLink = Async.Fail()) }
                    postErrorEvent({ ProductDetailsViewEvent.Error(it) }, e)
                }
            }
        } else {
            postNewEvent(ProductDetailsViewEvent.ReferralInfo)
        }
    }

    fun toggleCompensationVisibility() {
        // The stored preference decides the new value, not the state. For example, a stored true
        // writes false to both preferences and state, and then the bus tells other listeners.
        val isVisible = preferences.isCompensationVisible()
        preferences.setCompensationVisibility(!isVisible)
        setNewState { copy(isCompensationVisible = !isVisible) }
        flowBus.sendEvent(BusEvent.ToggleCompensationVisibility)
    }

    fun createOrder() {
        // The request flag stays true while the order call runs.
        setNewState { copy(request = true) }
        launch {
            try {
                val orderInfoResponse = repository.createProductOrder(productId)
                postNewEvent(ProductDetailsViewEvent.CreateOrder(orderInfoResponse))
            } catch (e: Exception) {
                postErrorEvent({ ProductDetailsViewEvent.Error(it) }, e)
            } finally {
                // The flag is reset in finally, so it clears after both success and failure.
                setNewState { copy(request = false) }
            }
        }
    }
}
