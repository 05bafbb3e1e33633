/*
 * Shows one promo code and tells the repository that it was shown. The state is built once from
 * the given promo code.
 */
package ru.talmelia.shared.ui.promocode

import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.talmelia.shared.domain.PromoCode
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel

class PlainPromocodeViewModel(promoCode: PromoCode) :
    BaseViewModel<PlainPromocodeViewState, PlainPromocodeViewEvent>(PlainPromocodeViewState(promoCode)) {
    private val repository: IRepository by inject()

    /**
     * Runs at construction, so each new view model instance reports its code once.
     */
    init {
        markAsShown()
    }

    private fun markAsShown() {
        // The report runs in a launched coroutine through retryIO with a count of 3, so init
        // returns without waiting for the network.
        launch {
            try {
                retryIO(3) { repository.markPromocodeAsShown(initState.promoCode.id) }
            } catch (e: Exception) {
                // A failed last try is only logged, so the promo code stays on screen.
                Logger.e("markPromocodeAsShown", e)
            }
        }
    }
}
