/*
 * Wraps the shared PlainPromocodeViewModel in the Android base view model; the fragment supplies
 * the PromoCode through parametersOf when it requests this class.
 */
package ru.talmelia.common_ui.pages.promocode

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.domain.PromoCode
import ru.talmelia.shared.ui.promocode.PlainPromocodeViewEvent
import ru.talmelia.shared.ui.promocode.PlainPromocodeViewModel
import ru.talmelia.shared.ui.promocode.PlainPromocodeViewState

class PlainPromocodeViewModelAndroid(promoCode: PromoCode) :
    BaseViewModelAndroid<PlainPromocodeViewState, PlainPromocodeViewEvent, PlainPromocodeViewModel>(
        PlainPromocodeViewModel(promoCode)
    )
