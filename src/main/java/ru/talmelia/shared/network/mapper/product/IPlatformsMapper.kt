/*
 * Contract for turning a raw JSON array into plain strings.
 */
package ru.talmelia.shared.network.mapper.product

import kotlinx.serialization.json.JsonArray
import ru.talmelia.shared.network.mapper.Mapper

interface IPlatformsMapper : Mapper<JsonArray, List<String>>
