/*
 * Holds one url string from JSON, left empty when the key is absent.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class Feedback(
    val url: String = ""
)
