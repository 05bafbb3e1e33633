/*
 * Writes a JSON registration body to a Ktor request from the company id, email and password given
 * at construction.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.RegisterRequest

class RegisterRequestBlock(
    private val companyId: String,
    private val email: String,
    private val password: String
) :
    Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.contentType(ContentType.Application.Json)
        // Arguments are passed by name, so reordering the DTO's parameters cannot swap them.
        val request = RegisterRequest(
            companyId = companyId, email = email, password = password
        )
        builder.setBody(request)
    }
}
