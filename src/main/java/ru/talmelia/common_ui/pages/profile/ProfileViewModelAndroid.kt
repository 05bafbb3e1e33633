/*
 * Android wrapper that hands a new shared ProfileViewModel to BaseViewModelAndroid, typed with the
 * profile view state and event.
 */
package ru.talmelia.common_ui.pages.profile

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.profile.ProfileViewEvent
import ru.talmelia.shared.ui.profile.ProfileViewModel
import ru.talmelia.shared.ui.profile.ProfileViewState

class ProfileViewModelAndroid : BaseViewModelAndroid<ProfileViewState, ProfileViewEvent, ProfileViewModel>(
    ProfileViewModel()
)
