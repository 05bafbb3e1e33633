/*
 * Adapts the shared AddAdvertViewModel to the Android view-model base, typed by its state and
 * event; each instance builds its own shared model.
 */
package ru.talmelia.common_ui.pages.advert

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.advert.AddAdvertViewEvent
import ru.talmelia.shared.ui.advert.AddAdvertViewModel
import ru.talmelia.shared.ui.advert.AddAdvertViewState

class AddAdvertViewModelAndroid :
    BaseViewModelAndroid<AddAdvertViewState, AddAdvertViewEvent, AddAdvertViewModel>(
        AddAdvertViewModel()
    )
