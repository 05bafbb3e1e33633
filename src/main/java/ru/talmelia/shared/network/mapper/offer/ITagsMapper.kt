/*
 * Contract for converting a raw JSON array into a list of tags.
 */
package ru.talmelia.shared.network.mapper.offer

import kotlinx.serialization.json.JsonArray
import ru.talmelia.shared.domain.Tag
import ru.talmelia.shared.network.mapper.Mapper

interface ITagsMapper : Mapper<JsonArray, List<Tag>>
