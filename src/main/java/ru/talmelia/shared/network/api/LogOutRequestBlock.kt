/*
 * Configures nothing: invoke accepts the request builder and returns at once.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object LogOutRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) { /* Do nothing */}
}
