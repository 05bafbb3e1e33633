/*
 * Runs two solar registration requests against an IRepository that Koin injects: an email check,
 * and staff registration with email and password. Each call sets request to true before it
 * launches a coroutine. On success the call posts SelectNextStep, and on any Exception it posts
 * Error with that exception's message, which may be null. The finally block resets request to
 * false on both paths, so a progress indicator bound to it always clears.
 */
package ru.talmelia.shared.ui.register

import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.Event
import ru.talmelia.shared.utils.IAnalyticsTracker

class RegisterSolarViewModel : BaseViewModel<RegisterSolarViewState, RegisterSolarViewEvent>(
    RegisterSolarViewState()
), KoinComponent {

    private val repository: IRepository by inject()

    private val tracker: IAnalyticsTracker by inject()

    fun checkEmail(email: String) {
        setNewState { it.copy(request = true) }
        launch {
            try {
                repository.checkEmail(email)
                postNewEvent(RegisterSolarViewEvent.SelectNextStep)
            } catch (e: Exception) {
                postNewEvent(RegisterSolarViewEvent.Error(e.message))
            } finally {
                setNewState { it.copy(request = false) }
            }
        }
    }

    fun register(email: String, password: String) {
        setNewState { it.copy(request = true) }
        launch {
            try {
                repository.registerSolarStaff(email, password)
                postNewEvent(RegisterSolarViewEvent.SelectNextStep)
                // Reached only when registerSolarStaff returns without throwing, so failed
                // attempts are never logged as registrations.
                tracker.logEvent(Event.REGISTER)
            } catch (e: Exception) {
                postNewEvent(RegisterSolarViewEvent.Error(e.message))
            } finally {
                setNewState { it.copy(request = false) }
            }
        }
    }
}
