/*
 * Android view model that wraps a new shared LoginViewModel in BaseViewModelAndroid, typed by
 * login state and event.
 */
package ru.talmelia.common_ui.pages.login

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.login.LoginViewEvent
import ru.talmelia.shared.ui.login.LoginViewModel
import ru.talmelia.shared.ui.login.LoginViewState

class LoginViewModelAndroid :
    BaseViewModelAndroid<LoginViewState, LoginViewEvent, LoginViewModel>(LoginViewModel())
