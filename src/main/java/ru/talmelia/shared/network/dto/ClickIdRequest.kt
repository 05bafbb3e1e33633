/*
 * Request body that serializes one click identifier as the JSON field click_id.
 */
package ru.talmelia.shared.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ClickIdRequest(
    @SerialName("click_id")
    val clickId: String
)
