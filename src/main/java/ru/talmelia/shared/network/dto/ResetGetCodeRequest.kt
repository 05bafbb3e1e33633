/*
 * Serializable request body with a single email field, encoded under the JSON key email.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResetGetCodeRequest(val email: String)
