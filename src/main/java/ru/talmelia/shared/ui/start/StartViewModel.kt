/*
 * Routes the start screen: it picks intro or offers from the stored token and turns bus events, a
 * pending push and a stored processing offer into screen events posted with postNewEvent.
 * onAttachEvents keeps the bus collection in flowJob, and clear cancels it. Network calls run in
 * launched coroutines; failures are only logged and post no event.
 */
package ru.talmelia.shared.ui.start

import co.touchlab.kermit.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.FlowBus
import ru.talmelia.shared.utils.IPushUtil

class StartViewModel :
    BaseViewModel<StartViewState, StartViewEvent>(StartViewState()) {

    private val repository: IRepository by inject()
    private val credentialManager: ICredentialManager by inject()
    private val appInfoProvider: IAppInfoProvider by inject()
    private val preferences: IPreferences by inject()
    private val flowBus: FlowBus by inject()
    private val pushUtil: IPushUtil by inject()

    /**
     * Set by onAttachEvents and cancelled in clear.
     */
    private var flowJob: Job? = null

    override fun onAttachEvents() {
        flowJob = launch {
            flowBus.event
                .catch { cause -> Logger.e("flowBus.getEvent", cause) }
                .collect { event ->
                    when (event) {
                        BusEvent.LogOut -> {
                            // The stored processing offer is dropped first, so a later
                            // checkProcessingOffer finds nothing and posts no event.
                            preferences.removeProcessingOffer()
                            postNewEvent(StartViewEvent.IntroEvent)
                        }

                        BusEvent.PushClick -> checkPush()
                        BusEvent.LogIn -> postNewEvent(StartViewEvent.LoginEvent)
                        else -> {}
                    }
                }
        }
    }

    /**
     * Fields are checked in priority order: orderId, then code, then offerId. For example, an
     * offer with both orderId and code posts only PromocodeFromProcessing. The stored offer is
     * left in preferences here.
     */
    fun checkProcessingOffer() {
        val processingOffer = preferences.getProcessingOffer() ?: return

        if (processingOffer.orderId != null) {
            postNewEvent(StartViewEvent.PromocodeFromProcessing(processingOffer.orderId))
        } else if (processingOffer.code != null) {
            postNewEvent(StartViewEvent.PlainPromocodeFromProcessing(processingOffer.code))
        } else {
            loadOffer(processingOffer.offerId)
        }
    }

    fun checkPush() {
        // A null token stops here, but a blank one gets through, unlike in checkAuth. Any
        // subjectType other than the two below is ignored.
        val push = pushUtil.getPush() ?: return

        // no action for non-autorized users
        if (credentialManager.getToken() == null)
            return

        when (push.subjectType) {
            "offer_id" ->
                loadOffer(push.subjectPayload)

            "product_id" ->
                loadProduct(push.subjectPayload)
        }
    }

    fun checkAuth() {
        val token = credentialManager.getToken()

        // A null or blank token counts as logged out. The stored processing offer is cleared
        // before the intro is shown.
        if (token.isNullOrBlank()) {
            preferences.removeProcessingOffer()
            postNewEvent(StartViewEvent.IntroEvent)
            checkUpdates()
        } else {
            launch {
                try {
                    repository.updateUser()
                } catch (e: Exception) {
                    Logger.d("updateUser", e)
                } finally {
                    // This sits in finally, so OffersEvent and the update check still happen when
                    // updateUser throws.
                    postNewEvent(StartViewEvent.OffersEvent)
                    checkUpdates()
                }
            }
        }
    }

    private fun checkUpdates() {
        launch {
            try {
                val updateInfo = repository.checkForUpdate()

                // A prompt needs the installed build and the skipped build both below lastBuild,
                // and a missing skipped build counts as 0. For example, versionCode 40, lastBuild
                // 42 and skipped 42 give no prompt; skipped 41 gives one.
                val needUpdate =
                    appInfoProvider.versionCode().toInt() < updateInfo.lastBuild &&
                            (preferences.getSkippedBuild() ?: 0) < updateInfo.lastBuild
                if (needUpdate) {
                    postNewEvent(StartViewEvent.NeedUpdate(updateInfo))
                }
            } catch (e: Exception) {
                Logger.d("checkForUpdate", e)
            }
        }
    }

    private fun loadProduct(productId: String) {
        // ignore for unauth user
        if (credentialManager.getToken() == null)
            return

        launch {
            try {
                val productFull = repository.getProduct(productId)
                postNewEvent(StartViewEvent.ProductFromPush(productFull))
            } catch (e: Exception) {
                Logger.d("StartViewModel", e)
            }
        }
    }

    private fun loadOffer(offerId: String) {
        // ignore for unauth user
        if (credentialManager.getToken() == null)
            return

        launch {
            try {
                val offer = repository.getOffer(offerId)
                postNewEvent(StartViewEvent.OfferFromPush(offer))
            } catch (e: Exception) {
                Logger.d("StartViewModel", e)
            }
        }
    }

    override fun clear() {
        // The base class is cleared first, then the bus collector is cancelled.
        super.clear()
        flowJob?.cancel()
    }
}
