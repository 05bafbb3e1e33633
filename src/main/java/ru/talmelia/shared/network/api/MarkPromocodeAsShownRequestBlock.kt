/*
 * Request callback with no state and no effect on the builder passed in.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object MarkPromocodeAsShownRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) { /* Do nothing */}
}
