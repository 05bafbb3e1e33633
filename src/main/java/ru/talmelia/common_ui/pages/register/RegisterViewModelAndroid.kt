/*
 * Android view-model holder that builds a shared RegisterViewModel and exposes its state and
 * events through BaseViewModelAndroid.
 */
package ru.talmelia.common_ui.pages.register

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.register.RegisterViewEvent
import ru.talmelia.shared.ui.register.RegisterViewModel
import ru.talmelia.shared.ui.register.RegisterViewState

class RegisterViewModelAndroid :
    BaseViewModelAndroid<RegisterViewState, RegisterViewEvent, RegisterViewModel>(
        model = RegisterViewModel()
    )
