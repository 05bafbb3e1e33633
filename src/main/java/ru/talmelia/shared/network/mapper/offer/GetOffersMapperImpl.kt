/*
 * Turns a JSON array of offers into domain offers by decoding it into DTOs and passing each one
 * through the injected offer mapper.
 */
package ru.talmelia.shared.network.mapper.offer

import co.touchlab.kermit.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.serializer
import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.network.dto.offer.OfferDto

class GetOffersMapperImpl(
    private val offerMapper: IOfferMapper,
    private val json: Json
) : IGetOffersMapper {
    override fun mapTo(item: JsonArray): List<Offer> {
        try {
            // The array is printed back to text and decoded again; one bad element makes the whole
            // list fail.
            return json.decodeFromString(serializer<List<OfferDto>>(), item.toString()).map { offerMapper.mapTo(it) }
        } catch (exception: Exception) {
            Logger.e("GetOffersMapper", exception)
            throw exception
        }
    }
}
