/*
 * Contract for turning a raw JSON array of offers into domain offers.
 */
package ru.talmelia.shared.network.mapper.offer

import kotlinx.serialization.json.JsonArray
import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.network.mapper.Mapper

interface IGetOffersMapper : Mapper<JsonArray, List<Offer>>
