/*
 * Picker state holding visible platforms and the chosen ones, initially none.
 */
package ru.talmelia.shared.ui.filter

data class PlatformsViewState(
    val platforms: List<String>,
    val selectedPlatforms: List<String> = listOf()
)
