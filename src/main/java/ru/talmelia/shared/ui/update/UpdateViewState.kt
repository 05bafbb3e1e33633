/*
 * Immutable state for the update view model, holding only the UpdateInfo it was built with.
 */
package ru.talmelia.shared.ui.update

import ru.talmelia.shared.domain.UpdateInfo

data class UpdateViewState(
    val updateInfo: UpdateInfo
)
