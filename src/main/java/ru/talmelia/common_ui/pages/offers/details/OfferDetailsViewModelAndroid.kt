/*
 * Wraps the shared OfferDetailsViewModel, built from the given Offer, in the Android base view
 * model class, typed by its view state and view event.
 */
package ru.talmelia.common_ui.pages.offers.details

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.ui.offers.OfferDetailsViewEvent
import ru.talmelia.shared.ui.offers.OfferDetailsViewModel
import ru.talmelia.shared.ui.offers.OfferDetailsViewState

class OfferDetailsViewModelAndroid(offer: Offer) :
    BaseViewModelAndroid<OfferDetailsViewState, OfferDetailsViewEvent, OfferDetailsViewModel>(
        OfferDetailsViewModel(offer)
    )
