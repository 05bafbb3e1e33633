/*
 * Serializable data class pairing an email string with a code string.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterActivateRequest(
    val email: String,
    val code: String,
)
