/*
 * Serializable network record pairing a code string with a title string.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ThemeFlowDto(
    val code: String,
    val title: String
)
