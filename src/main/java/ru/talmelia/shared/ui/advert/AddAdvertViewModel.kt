/*
 * Sends the email and phone to the injected repository inside a coroutine, raising the request
 * flag in state before the call and reporting a Success or Error event afterwards.
 */
package ru.talmelia.shared.ui.advert

import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel

class AddAdvertViewModel: BaseViewModel<AddAdvertViewState, AddAdvertViewEvent>(
    AddAdvertViewState()
) {

    private val repository: IRepository by inject()

    fun submit(email: String, phone: String) {
        setNewState { copy(request = true) }
        launch {
            try {
                repository.addAdvert(email, phone)
                postNewEvent(AddAdvertViewEvent.Success)
            } catch (e: Exception) {
                postErrorEvent(AddAdvertViewEvent::Error, e)
            } finally {
                // Runs whether the call succeeded or threw, so the request flag is always cleared.
                setNewState { copy(request = false) }
            }
        }
    }

}
