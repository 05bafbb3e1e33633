/*
 * Android wrapper that hands a new shared RegisterSolarViewModel to the base class, typed with its
 * view state and event, for the password page.
 */
package ru.talmelia.common_ui.pages.solar

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.register.RegisterSolarViewEvent
import ru.talmelia.shared.ui.register.RegisterSolarViewModel
import ru.talmelia.shared.ui.register.RegisterSolarViewState

class RegisterSolarViewModelAndroid :
    BaseViewModelAndroid<RegisterSolarViewState, RegisterSolarViewEvent, RegisterSolarViewModel>(RegisterSolarViewModel())
