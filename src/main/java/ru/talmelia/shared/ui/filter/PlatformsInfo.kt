/*
 * Option lists for the filter screen, each defaulting to empty when not supplied.
 */
package ru.talmelia.shared.ui.filter

data class PlatformsInfo(
    val platforms: List<String> = listOf(),
    val publishers: List<String> = listOf(),
    val years: List<String> = listOf(),
    val platformsActivation: List<String> = listOf()
)
