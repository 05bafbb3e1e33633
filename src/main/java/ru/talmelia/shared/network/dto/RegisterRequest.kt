/*
 * Request body that kotlinx serialization encodes with companyId under the JSON key company_id,
 * beside email and password.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    @SerialName("company_id") val companyId: String,
    val email: String,
    val password: String,
)
