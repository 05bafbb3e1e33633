/*
 * Drives an offer details screen. On creation it loads the offer's referral link, then either
 * restores a saved click id for this offer from preferences or polls follow info every 3 seconds
 * until an execution id arrives. Promo code and payment requests send that click id, clear it from
 * state, save a processing offer, post an event to the screen and restart polling. The state's
 * request flag stays set while either request runs.
 */
package ru.talmelia.shared.ui.offers

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.shared.domain.FlowType
import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.domain.PlainPromocode
import ru.talmelia.shared.domain.ProcessingOffer
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.ui.launchPeriodicAsync
import ru.talmelia.shared.utils.Event
import ru.talmelia.shared.utils.IAnalyticsTracker

class OfferDetailsViewModel(offer: Offer) : BaseViewModel<OfferDetailsViewState, OfferDetailsViewEvent>(
    OfferDetailsViewState(offer)
), KoinComponent {

    private val repository: IRepository by inject()
    private val tracker: IAnalyticsTracker by inject()
    private val preferences: IPreferences by inject()
    private var followInfoJob: Job? = null

    init {
        getReferralLink()
        tracker.logEvent(Event.OFFER_DETAILS)
    }

    fun getPromocode() {
        // Without a click id nothing happens; the id comes from preferences or from polling.
        val clickId = initState.clickId ?: return
        setNewState { it.copy(request = true) }
        launch {
            try {
                val code = repository.requestPromoCode(initState.offer.id, clickId)
                setNewState { it.copy(clickId = null) }
                preferences.saveProcessingOffer(
                    ProcessingOffer(initState.offer.id, clickId, PlainPromocode(code.id, code.code))
                )
                postNewEvent(OfferDetailsViewEvent.OpenPlainPromocode(code))
                getFollowInfo()
            } catch (e: Exception) {
                postErrorEvent(OfferDetailsViewEvent::Error, e)
            } finally {
                // Runs after success and failure alike, so the request flag never stays set.
                setNewState { it.copy(request = false) }
            }
        }
    }

    fun createPayment() {
        // Unlike getPromocode, a null click id does not stop the call and is passed on to the
        // repository.
        val clickId = initState.clickId
        setNewState { it.copy(request = true) }
        launch {
            try {
                val info = repository.createPayment(initState.offer.id, clickId)
                setNewState { it.copy(clickId = null) }
                preferences.saveProcessingOffer(
                    ProcessingOffer(initState.offer.id, clickId, orderId = info.orderId)
                )
                postNewEvent(OfferDetailsViewEvent.CreatePayment(info))
                getFollowInfo()
            } catch (e: Exception) {
                postErrorEvent(OfferDetailsViewEvent::Error, e)
            } finally {
                setNewState { it.copy(request = false) }
            }
        }
    }

    fun share() {
        tracker.logEvent(Event.SHARE_OFFER)
        postNewEvent(OfferDetailsViewEvent.ShareInfo(initState.link?.url))
    }

    private fun getFollowInfo() {
        // Any earlier poll is cancelled first, so a new request leaves only one poll job running.
        followInfoJob?.cancel()
        // Polling is skipped for the share flow and when the link has no id.
        if (initState.offer.flow == FlowType.SHARE) return
        if (initState.link?.id.isNullOrBlank()) return
        followInfoJob = launchPeriodicAsync(repeatMillis = 3000L) {
            var executionId: String? = null
            try {
                // On failure executionId stays null, so the next 3-second tick simply tries again.
                executionId = repository.getFollowInfo(initState.link?.id!!).executionId
            } catch (e: Exception) {
                // failed attempts are ignored; polling goes on
            }
            // The first non-null execution id becomes the click id and is saved for this offer.
            // The job then cancels itself.
            if (executionId != null) {
                setNewState { it.copy(clickId = executionId) }
                preferences.saveProcessingOffer(ProcessingOffer(initState.offer.id, executionId))
                followInfoJob?.cancel()
            }
        }
    }

    private fun getReferralLink() {
        launch {
            try {
                val link = repository.getReferralLink(initState.offer.id)
                setNewState { it.copy(link = link) }
                val processingOffer = preferences.getProcessingOffer()
                // A saved processing offer is reused only for the same offer id; otherwise polling
                // starts to get a click id.
                if (processingOffer != null && processingOffer.offerId == initState.offer.id) {
                    setNewState { it.copy(clickId = processingOffer.clickId) }
                } else {
                    getFollowInfo()
                }
            } catch (e: Exception) {
                // If loading the link fails, this path never starts polling.
                postErrorEvent(OfferDetailsViewEvent::Error, e)
            }
        }
    }

    override fun clear() {
        super.clear()
        // Stops polling once the view model is cleared.
        followInfoJob?.cancel()
    }
}
