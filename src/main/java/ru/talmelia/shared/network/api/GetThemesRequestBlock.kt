/*
 * Leaves the Ktor request builder as it was given, adding no body.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object GetThemesRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) { /* Do nothing */}
}
