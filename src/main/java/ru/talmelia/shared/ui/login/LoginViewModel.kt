/*
 * Runs a login through the injected repository in a coroutine, logs an analytics event on success,
 * and turns any exception into a LoginViewEvent.Error.
 */
package ru.talmelia.shared.ui.login

import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.Event
import ru.talmelia.shared.utils.IAnalyticsTracker

class LoginViewModel : BaseViewModel<LoginViewState, LoginViewEvent>(LoginViewState()) {

    private val repository: IRepository by inject()

    private val tracker: IAnalyticsTracker by inject()

    fun login(email: String, password: String) {
        // The request flag stays true until the finally block clears it, whether login succeeds or
        // fails.
        setNewState { copy(request = true) }
        launch {
            try {
                repository.login(email, password)
                // Reached only when repository.login did not throw.
                tracker.logEvent(Event.LOGIN)
            } catch (e: Exception) {
                postErrorEvent(LoginViewEvent::Error, e)
            } finally {
                setNewState { copy(request = false) }
            }
        }
    }
}
