/*
 * Builds a JSON order request for an offer by reusing CreatePaymentRequest, with the offer id from
 * construction and the execution id always set to null.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.payment.CreatePaymentRequest

internal class CreateProductOrderRequestInit(
    private val offerId: String
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        with(builder) {
            contentType(ContentType.Application.Json)
            setBody(CreatePaymentRequest(offerId, null))
        }
    }
}
