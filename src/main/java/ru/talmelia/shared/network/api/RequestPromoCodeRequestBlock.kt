/*
 * Sends the stored execution id as a JSON PlainPromoCodeRequest body on the Ktor request.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.PlainPromoCodeRequest

class RequestPromoCodeRequestBlock(private val executionId: String) :
    Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        // No check is made on the id, so whatever string was passed in is sent.
        val request = PlainPromoCodeRequest(executionId = executionId)
        builder.setBody(request)
    }
}
