/*
 * Sets a JSON body holding just the email, as a ResetGetCodeRequest, on the request being built.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.ResetGetCodeRequest

class ResetGetCodeRequestBlock(private val email: String) : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        // Each invoke builds a new DTO, so one block can configure several requests.
        val request = ResetGetCodeRequest(email = email)
        builder.setBody(request)
    }
}
