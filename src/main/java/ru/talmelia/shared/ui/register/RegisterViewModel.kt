/*
 * Runs a three-step sign-up flow. register moves from FIRST to SECOND and keeps the email,
 * activate sends that email with a code and moves to THIRD, and back steps or closes by step. Each
 * repository call sets request before launching and clears it in finally, so it resets on success
 * or failure, while exceptions become Error events.
 */
package ru.talmelia.shared.ui.register

import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.utils.Event
import ru.talmelia.shared.utils.IAnalyticsTracker

class RegisterViewModel : BaseViewModel<RegisterViewState, RegisterViewEvent>(RegisterViewState()) {
    private val repository: IRepository by inject()
    private val tracker: IAnalyticsTracker by inject()

    fun register(companyId: String, email: String, password: String) {
        setNewState { copy(request = true) }
        launch {
            try {
                repository.register(companyId, email, password)
                setNewState { copy(step = RegisterStep.SECOND, email = email) }
                postNewEvent(RegisterViewEvent.SelectSecondStep)
                // Analytics is logged only after the repository call succeeds and the step has
                // changed.
                tracker.logEvent(Event.REGISTER)
            } catch (e: Exception) {
                postErrorEvent(RegisterViewEvent::Error, e)
            } finally {
                setNewState { copy(request = false) }
            }
        }
    }

    fun activate(code: String) {
        setNewState { copy(request = true) }
        launch {
            try {
                // Relies on register having succeeded first, since only that path stores email in
                // state.
                val email = initState.email
                val company = repository.activate(email, code)
                // A null company from the repository is stored as an empty string.
                setNewState { copy(step = RegisterStep.THIRD, company = company ?: "") }
            } catch (e: Exception) {
                postErrorEvent(RegisterViewEvent::Error, e)
            } finally {
                setNewState { copy(request = false) }
            }
        }
    }

    fun back() {
        with(initState.step) {
            when (this) {
                RegisterStep.FIRST -> postNewEvent(RegisterViewEvent.Close)
                RegisterStep.SECOND -> {
                    postNewEvent(RegisterViewEvent.SelectFirstStep)
                    setNewState { copy(step = RegisterStep.FIRST) }
                }
                // From THIRD, back closes the screen instead of returning to SECOND.
                RegisterStep.THIRD -> postNewEvent(RegisterViewEvent.Close)
                else -> {
                }
            }
        }
    }
}
