/*
 * Drives the profile screen: on attach it puts the stored user into state and may fetch the payout
 * balance. Logout and withdrawal each set a busy flag, run a repository call in a coroutine and
 * clear the flag when the call ends.
 */
package ru.talmelia.shared.ui.profile

import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.FlowBus

class ProfileViewModel :
    BaseViewModel<ProfileViewState, ProfileViewEvent>(ProfileViewState()) {

    private val credentialManager: ICredentialManager by inject()
    private val repository: IRepository by inject()
    private val flowBus: FlowBus by inject()

    override fun onAttachState() {
        setNewState {
            it.copy(user = credentialManager.getUser())
        }
        checkAmount()
    }

    fun logout() {
        setNewState { it.copy(request = true) }
        launch {
            try {
                repository.logout()
            } catch (e: Exception) {
                Logger.d("logout", e)
            } finally {
                // Sent in finally, so the app logs out locally even when the server logout throws;
                // that failure is only logged.
                flowBus.sendEvent(BusEvent.LogOut)
                setNewState { it.copy(request = false) }
            }
        }
    }

    private fun checkAmount() {
        // The balance is fetched only when initState holds no amount and its user's payout info is
        // available; a failed fetch is logged and changes no state.
        if (initState.amount == null && initState.user?.payoutInfo?.isAvailable == true) {
            launch {
                try {
                    val amount = repository.getSolarStaffAmount()
                    setNewState { it.copy(amount = amount) }
                } catch (e: Exception) {
                    Logger.d("getSolarStaffAmount", e)
                }
            }
        }
    }

    fun withdrawFunds() {
        setNewState { it.copy(withdrawRequest = true) }
        launch {
            try {
                val url = repository.withdrawFunds()
                // After a successful withdrawal the balance is shown as zero, and the returned URL
                // is kept in redirectUrl.
                setNewState { it.copy(withdrawRequest = false, amount = 0, redirectUrl = url) }
                postNewEvent(ProfileViewEvent.PayoutSuccess)
            } catch (e: Exception) {
                Logger.d("withdrawFunds", e)
                // The busy flag is cleared before the error is handed to postErrorEvent, with a
                // factory that wraps it in ProfileViewEvent.Error.
                setNewState { it.copy(withdrawRequest = false) }
                postErrorEvent({ ProfileViewEvent.Error(it) }, e)
            }
        }
    }

}
