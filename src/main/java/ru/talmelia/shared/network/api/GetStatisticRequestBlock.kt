/*
 * Passes the request builder through untouched, so it keeps whatever the caller already set.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object GetStatisticRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) { /* Do nothing */}
}
