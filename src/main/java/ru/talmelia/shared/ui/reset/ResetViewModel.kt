/*
 * Runs a two-step password reset against the repository: getCode asks for a code and, on success,
 * stores the e-mail, moves to SECOND and emits SelectSecondStep, while reset submits e-mail, new
 * password and code and emits Close on success. Each call sets request before launching and clears
 * it in finally, so the flag drops on success and failure alike. Any exception becomes an Error
 * event. back moves from SECOND to FIRST or closes from FIRST.
 */
package ru.talmelia.shared.ui.reset

import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel

class ResetViewModel : BaseViewModel<ResetViewState, ResetViewEvent>(ResetViewState()),
    KoinComponent {
    private val repository by inject<IRepository>()

    fun getCode(email: String) {
        setNewState { copy(request = true) }
        launch {
            try {
                repository.resetGetCode(email)
                setNewState { copy(step = ResetStep.SECOND, email = email) }
                postNewEvent(ResetViewEvent.SelectSecondStep)
            } catch (e: Exception) {
                postErrorEvent({ ResetViewEvent.Error(it) }, e)
            } finally {
                setNewState { copy(request = false) }
            }
        }
    }

    fun reset(email: String, password: String, code: String) {
        setNewState { copy(request = true) }
        launch {
            try {
                repository.reset(email, password, code)
                postNewEvent(ResetViewEvent.Close)
            } catch (e: Exception) {
                postErrorEvent({ ResetViewEvent.Error(it) }, e)
            } finally {
                setNewState { copy(request = false) }
            }
        }
    }

    // Uses the e-mail remembered after the code was requested
    fun reset(password: String, code: String) {
        reset(initState.email, password, code)
    }

    fun back() {
        // Branches on the step read from initState; going from SECOND back to FIRST changes only
        // step, so email keeps its old value.
        when (initState.step) {
            ResetStep.FIRST -> postNewEvent(ResetViewEvent.Close)
            ResetStep.SECOND -> {
                postNewEvent(ResetViewEvent.SelectFirstStep)
                setNewState { copy(step = ResetStep.FIRST) }
            }
        }
    }
}
