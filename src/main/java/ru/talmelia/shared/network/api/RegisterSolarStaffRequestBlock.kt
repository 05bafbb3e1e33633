/*
 * Builds a JSON RegisterSolarRequest from the held email and password and sets it as the request
 * body.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.RegisterSolarRequest

class RegisterSolarStaffRequestBlock(private val email: String, private val password: String) :
    Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        // Unlike RegisterRequestBlock, no company id goes into this body.
        val request = RegisterSolarRequest(email = email, password = password)
        builder.setBody(request)
    }
}
