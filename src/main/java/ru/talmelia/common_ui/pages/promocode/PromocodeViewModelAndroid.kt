/*
 * Wraps the shared PromocodeViewModel, built for one order id, in the Android base view model with
 * its state and event types.
 */
package ru.talmelia.common_ui.pages.promocode

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.promocode.PromocodeViewEvent
import ru.talmelia.shared.ui.promocode.PromocodeViewModel
import ru.talmelia.shared.ui.promocode.PromocodeViewState

class PromocodeViewModelAndroid(orderId: String) :
    BaseViewModelAndroid<PromocodeViewState, PromocodeViewEvent, PromocodeViewModel>(
        PromocodeViewModel(orderId)
    )
