/*
 * Maps a theme's JSON object, with its id, title, optional message and nested flow, to a
 * serializable data class.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ThemeDto(
    @SerialName("id") val id: String,
    @SerialName("title") val title: String,
    @SerialName("message") val message: String?,
    @SerialName("flow") val flow: ThemeFlowDto
)
