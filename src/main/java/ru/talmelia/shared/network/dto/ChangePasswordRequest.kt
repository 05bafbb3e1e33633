/*
 * Serializable body that writes the old password under the key "password" and the new one under
 * "new_password".
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    @SerialName("password") val oldPassword: String,
    @SerialName("new_password") val newPassword: String
)
