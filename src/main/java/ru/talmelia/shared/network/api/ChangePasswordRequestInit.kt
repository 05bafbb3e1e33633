/*
 * Sets up a Ktor request whose JSON body is a ChangePasswordRequest holding the old and new
 * passwords given at construction, and each invoke builds a fresh body from those same two values.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.ChangePasswordRequest

internal class ChangePasswordRequestInit(
    private val oldPassword: String,
    private val newPassword: String
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        with(builder) {
            contentType(ContentType.Application.Json)
            setBody(ChangePasswordRequest(oldPassword, newPassword))
        }
    }
}
