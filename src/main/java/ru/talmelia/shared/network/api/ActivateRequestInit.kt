/*
 * Configures a Ktor request for account activation by marking the body as JSON and setting a
 * RegisterActivateRequest built from the email and code stored at construction.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.RegisterActivateRequest

internal class ActivateRequestInit(
    private val email: String,
    private val code: String
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        with(builder) {
            contentType(ContentType.Application.Json)
            setBody(RegisterActivateRequest(email, code))
        }
    }
}
