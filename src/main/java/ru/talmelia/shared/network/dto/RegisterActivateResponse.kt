/*
 * Serializable data class holding a token and a company string, either of which may be null.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterActivateResponse(
    val token: String?,
    val company: String?,
)
