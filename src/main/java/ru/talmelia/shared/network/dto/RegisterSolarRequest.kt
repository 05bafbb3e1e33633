/*
 * Serializable request body holding only email and password, with no company id field.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterSolarRequest(
    val email: String,
    val password: String,
)
