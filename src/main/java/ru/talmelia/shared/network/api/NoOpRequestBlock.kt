/*
 * Shared stateless callback whose invoke leaves the builder exactly as it arrived.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object NoOpRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) { /* Do nothing */}
}
