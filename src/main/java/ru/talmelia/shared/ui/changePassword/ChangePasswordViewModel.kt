/*
 * Runs a password change through the injected repository in a coroutine, raising the request flag
 * in state while it runs. The outcome is reported as a Success event, or as an Error event built
 * from the caught exception.
 */
package ru.talmelia.shared.ui.changePassword

import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel

class ChangePasswordViewModel :
    BaseViewModel<ChangePasswordViewState, ChangePasswordViewEvent>(ChangePasswordViewState()) {
    private val repository: IRepository by inject()

    fun changePassword(oldPassword: String, newPassword: String) {
        setNewState { copy(request = true) }
        launch {
            try {
                repository.changePassword(oldPassword, newPassword)
                postNewEvent(ChangePasswordViewEvent.Success)
            } catch (e: Exception) {
                Logger.d("changePassword", e)
                postErrorEvent({ ChangePasswordViewEvent.Error(it) }, e)
            } finally {
                // This runs in finally, so the request flag drops after success and failure alike.
                setNewState { copy(request = false) }
            }
        }
    }
}
