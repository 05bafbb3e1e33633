/*
 * Decodes a JSON array of platform DTOs with the injected Json and keeps each entry's title in
 * array order.
 */
package ru.talmelia.shared.network.mapper.product

import co.touchlab.kermit.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.serializer
import ru.talmelia.shared.network.dto.product.PlatformDto

class PlatformsMapperImpl(
    private val json: Json,
) : IPlatformsMapper {

    override fun mapTo(item: JsonArray): List<String> {
        try {
            val platforms = json.decodeFromString(serializer<List<PlatformDto>>(), item.toString())
            // Only the title survives, duplicate titles are kept as they come, and an empty array
            // gives an empty list.
            return platforms.map { it.title }
        } catch (e: Exception) {
            Logger.e("PlatformsMapper",e)
            throw e
        }
    }
}
