/*
 * Leaves the given request builder exactly as it was received.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

internal object GetPaymentStatusRequestInit : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
    }
}
