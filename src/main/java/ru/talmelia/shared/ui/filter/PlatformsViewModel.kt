/*
 * Drives the platform picker. Its state is built from the full and selected lists, and updates go
 * through setNewState.
 */
package ru.talmelia.shared.ui.filter

import ru.talmelia.shared.ui.BaseViewModel

class PlatformsViewModel(
    private val allPlatforms: List<String>,
    private val selectedPlatforms: List<String>
) :
    BaseViewModel<PlatformsViewState, PlatformsViewEvent>(
        PlatformsViewState(
            allPlatforms,
            selectedPlatforms
        )
    ) {

    /**
     * Toggles the platform: it is removed if already in the list copied from initState, otherwise
     * appended.
     */
    fun selectPlatform(platform: String) {
        val list = initState.selectedPlatforms.toMutableList()
        if (list.contains(platform)) {
            list.remove(platform)
        } else {
            list.add(platform)
        }
        setNewState { copy(selectedPlatforms = list) }
    }

    /**
     * A null or blank query restores the full list.
     */
    fun search(query: String?) {
        if (query.isNullOrBlank()) {
            setNewState { copy(platforms = allPlatforms) }
        } else {
            // Case-insensitive prefix match, so query "ps" keeps "PS4" but drops "Xbox".
            setNewState { copy(platforms = allPlatforms.filter { it.startsWith(query, true) }) }
        }
    }
}
