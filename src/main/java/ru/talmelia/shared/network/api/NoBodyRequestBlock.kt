/*
 * Object-form callback that sets no body on the request, keeping it unchanged.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object NoBodyRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        // Do nothing
    }
}
