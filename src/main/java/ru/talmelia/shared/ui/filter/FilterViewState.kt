/*
 * Filter screen state: the current filter info plus platform data, loading until supplied.
 */
package ru.talmelia.shared.ui.filter

import ru.talmelia.shared.domain.FilterInfo
import ru.talmelia.shared.ui.Async

data class FilterViewState(
    val filterInfo: FilterInfo,
    val platforms: Async<PlatformsInfo> = Async.Loading()
)
