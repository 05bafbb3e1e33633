/*
 * Singleton callback that performs no configuration on the request it receives.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object GetUserRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) { /* Do nothing */}
}
