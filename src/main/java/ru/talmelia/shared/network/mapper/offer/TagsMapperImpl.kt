package ru.talmelia.shared.network.mapper.offer

import co.touchlab.kermit.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.serializer
import ru.talmelia.shared.domain.Tag
import ru.talmelia.shared.network.dto.offer.TagDto

internal class TagsMapperImpl(
    private val json: Json
) : ITagsMapper {
    override fun mapTo(item: JsonArray): List<Tag> {
        try {
            // Decodes the array's JSON text into TagDto objects, keeping their order.
            return json.decodeFromString(serializer<List<TagDto>>(), item.toString()).map {
                // The key is taken from the DTO title, so two tags with the same title share a key.
                Tag(
                    key = it.title,
                    title = it.title,
                    count = it.count
                )
            }
        } catch (exception: Exception) {
            Logger.e("TagsMapper", exception)
            throw exception
        }
    }
}
