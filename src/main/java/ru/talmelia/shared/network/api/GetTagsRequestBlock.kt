/*
 * Stateless request callback whose invoke returns without modifying the given builder.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object GetTagsRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) { /* Do nothing */}
}
