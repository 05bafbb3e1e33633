/*
 * Supplies a request-builder callback that leaves the Ktor request unchanged, adding nothing.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object GetReferralLinkRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) { /* Do nothing */}
}
