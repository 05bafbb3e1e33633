/*
 * Adapts the shared StartViewModel and its state and event types to BaseViewModelAndroid, creating
 * a new StartViewModel per instance.
 */
package ru.talmelia.common_ui

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.start.StartViewEvent
import ru.talmelia.shared.ui.start.StartViewModel
import ru.talmelia.shared.ui.start.StartViewState

class StartViewModelAndroid() : BaseViewModelAndroid<StartViewState, StartViewEvent, StartViewModel>(StartViewModel())
