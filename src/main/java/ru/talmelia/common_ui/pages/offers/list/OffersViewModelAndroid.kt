/*
 * Wraps a new OffersViewModel in BaseViewModelAndroid, typed on its state and event, for use by
 * OffersFragment.
 */
package ru.talmelia.common_ui.pages.offers.list

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.offers.OffersViewEvent
import ru.talmelia.shared.ui.offers.OffersViewModel
import ru.talmelia.shared.ui.offers.OffersViewState

class OffersViewModelAndroid : BaseViewModelAndroid<OffersViewState, OffersViewEvent, OffersViewModel>(
    OffersViewModel()
)
