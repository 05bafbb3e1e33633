/*
 * Outcomes of an advert submission: success, or an error with nullable text.
 */
package ru.talmelia.shared.ui.advert

import ru.talmelia.shared.ui.ViewEvent

sealed class AddAdvertViewEvent: ViewEvent() {
    object Success: AddAdvertViewEvent()
    data class Error(val error: String?): AddAdvertViewEvent()
}
