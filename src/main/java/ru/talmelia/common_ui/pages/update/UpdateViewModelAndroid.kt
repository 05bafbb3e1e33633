/*
 * Android view model wrapper that builds the shared UpdateViewModel from the given UpdateInfo and
 * exposes it through BaseViewModelAndroid with its state and event types.
 */
package ru.talmelia.common_ui.pages.update

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.domain.UpdateInfo
import ru.talmelia.shared.ui.update.UpdateViewEvent
import ru.talmelia.shared.ui.update.UpdateViewModel
import ru.talmelia.shared.ui.update.UpdateViewState

class UpdateViewModelAndroid(updateInfo: UpdateInfo) : BaseViewModelAndroid<UpdateViewState, UpdateViewEvent, UpdateViewModel>(
    UpdateViewModel(updateInfo)
)
