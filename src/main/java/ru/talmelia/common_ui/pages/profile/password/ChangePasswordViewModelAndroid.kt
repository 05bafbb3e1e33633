/*
 * Wraps a newly created shared ChangePasswordViewModel in BaseViewModelAndroid, typed by its view
 * state and view event, so the fragment can observe them.
 */
package ru.talmelia.common_ui.pages.profile.password

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.changePassword.ChangePasswordViewEvent
import ru.talmelia.shared.ui.changePassword.ChangePasswordViewModel
import ru.talmelia.shared.ui.changePassword.ChangePasswordViewState

class ChangePasswordViewModelAndroid: BaseViewModelAndroid<ChangePasswordViewState, ChangePasswordViewEvent, ChangePasswordViewModel>(
    ChangePasswordViewModel()
)
