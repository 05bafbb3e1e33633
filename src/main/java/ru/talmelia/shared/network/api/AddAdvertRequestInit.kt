/*
 * Prepares a Ktor request whose JSON body is an AddAdvertRequest built from the stored email and a
 * phone that may be null and is passed into the body unchanged.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.AddAdvertRequest

internal class AddAdvertRequestInit(
    private val email: String,
    private val phone: String?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        with(builder) {
            contentType(ContentType.Application.Json)
            setBody(AddAdvertRequest(email, phone))
        }
    }
}
