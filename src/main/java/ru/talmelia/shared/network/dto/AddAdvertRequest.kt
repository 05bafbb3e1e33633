/*
 * Serializable request body with a required email and a nullable phone.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddAdvertRequest(
    val email: String,
    val phone: String?
)
