/*
 * Serializable login reply holding one required, non-null token string.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(val token: String)
