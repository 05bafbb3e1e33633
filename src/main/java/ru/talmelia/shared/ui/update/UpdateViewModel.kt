/*
 * Drives the update screen: the view state wraps the given UpdateInfo, and skipBuild records that
 * info's lastBuild as skipped before posting Close.
 */
package ru.talmelia.shared.ui.update

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.talmelia.shared.domain.UpdateInfo
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.ui.BaseViewModel

class UpdateViewModel(updateInfo: UpdateInfo): BaseViewModel<UpdateViewState, UpdateViewEvent>(
    UpdateViewState(updateInfo)
), KoinComponent {

    private val preferences: IPreferences by inject()

    /**
     * The build is saved first, so the skip is already stored by the time the view reacts to
     * Close.
     */
    fun skipBuild() {
        preferences.skipBuild(initState.updateInfo.lastBuild)
        postNewEvent(UpdateViewEvent.Close)
    }
}
