/*
 * Wraps a shared PlatformsViewModel, built from the full and the preselected platform lists, in
 * the Android base view model so an Android screen can hold it and observe its state and events.
 */
package ru.talmelia.common_ui.pages.products.filter.platforms

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.filter.PlatformsViewEvent
import ru.talmelia.shared.ui.filter.PlatformsViewModel
import ru.talmelia.shared.ui.filter.PlatformsViewState

class PlatformsViewModelAndroid(platforms: List<String>, selectedPlatforms: List<String>) :
    BaseViewModelAndroid<PlatformsViewState, PlatformsViewEvent, PlatformsViewModel>(
        PlatformsViewModel(platforms, selectedPlatforms)
    )
