/*
 * Adds nothing to the request, and the same object serves each call.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

object WithdrawFundsRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) { /* Do nothing */}
}
