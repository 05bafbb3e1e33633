/*
 * Applies no settings and leaves the passed request builder unchanged.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder

internal object CheckForUpdateRequestInit : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
    }
}
