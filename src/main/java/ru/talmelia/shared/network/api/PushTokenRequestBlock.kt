/*
 * Attaches a JSON body carrying the stored token and the current platform type to a Ktor request.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.Platform
import ru.talmelia.shared.network.dto.PushTokenRequest

class PushTokenRequestBlock(private val token: String) :
    Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        // A new Platform is created on each invoke, and only its type is read.
        val platform = Platform()
        val request = PushTokenRequest(token = token, type = platform.type)
        builder.setBody(request)
    }
}
