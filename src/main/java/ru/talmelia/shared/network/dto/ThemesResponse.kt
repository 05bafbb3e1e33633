/*
 * Serializable response carrying a list of ThemeDto entries plus a feedbackLink string.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ThemesResponse(
    val themes: List<ThemeDto>,
    val feedbackLink: String
)
