/*
 * Builds a JSON ResetRequest from the email, password and code held by the block and sets it as
 * the body.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.ResetRequest

class ResetRequestBlock(private val email: String, private val password: String, private val code: String) :
    Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        // All three values are passed by name, exactly as stored.
        val request = ResetRequest(email = email, password = password, code = code)
        builder.setBody(request)
    }
}
