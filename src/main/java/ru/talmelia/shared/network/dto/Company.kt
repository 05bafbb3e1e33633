/*
 * Company record read from the JSON keys code, title and is_support_available.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent code gives an empty companyId, but an explicit null stays null.
 */
@Serializable
data class Company(
    @SerialName("code")
    val companyId: String? = "",
    @SerialName("title")
    val companyTitle: String = "",
    @SerialName("is_support_available")
    val isSupportAvailable: Boolean = false
)
