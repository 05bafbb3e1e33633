/*
 * Serializable request that carries a push token and its type as strings.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenRequest(
    val token: String,
    val type: String
)
