/*
 * Wraps a fresh shared ResetViewModel in the Android base class, which gives ResetFragment its
 * state, events and model.
 */
package ru.talmelia.common_ui.pages.reset

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.reset.ResetViewEvent
import ru.talmelia.shared.ui.reset.ResetViewModel
import ru.talmelia.shared.ui.reset.ResetViewState

class ResetViewModelAndroid :
    BaseViewModelAndroid<ResetViewState, ResetViewEvent, ResetViewModel>(ResetViewModel()) {}
