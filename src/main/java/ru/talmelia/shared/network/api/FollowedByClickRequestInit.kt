/*
 * Prepares a Ktor request marked as JSON whose body is a ClickIdRequest wrapping the single click
 * id supplied when the object is created.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ru.talmelia.shared.network.dto.ClickIdRequest

internal class FollowedByClickRequestInit(
    private val clickId: String
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        with(builder) {
            contentType(ContentType.Application.Json)
            setBody(ClickIdRequest(clickId))
        }
    }
}
