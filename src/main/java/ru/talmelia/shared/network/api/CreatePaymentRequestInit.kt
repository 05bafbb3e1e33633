/*
 * Fills a Ktor request with a JSON CreatePaymentRequest made from an offer id and an optional
 * execution id, and a null execution id goes into the body as is.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.payment.CreatePaymentRequest

internal class CreatePaymentRequestInit(
    private val offerId: String,
    private val executionId: String?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        with(builder) {
            contentType(ContentType.Application.Json)
            setBody(CreatePaymentRequest(offerId, executionId))
        }
    }
}
