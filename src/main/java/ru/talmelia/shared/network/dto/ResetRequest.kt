/*
 * Serializable password-reset payload of email, code and password; the password uses the
 * serialized key new_password.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResetRequest(
    val email: String,
    @SerialName("new_password") val password: String,
    val code: String,
)
