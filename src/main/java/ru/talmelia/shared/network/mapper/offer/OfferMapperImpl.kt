/*
 * Builds a domain Offer from one OfferDto field by field. Missing description, short description
 * and image become empty strings, and nested compensations and links become domain objects in
 * their original order. Any exception, including one thrown by the enum lookups, is logged under
 * the OfferMapper tag and rethrown, so a caller such as GetOffersMapperImpl sees the original
 * failure.
 */
package ru.talmelia.shared.network.mapper.offer

import co.touchlab.kermit.Logger
import ru.talmelia.shared.domain.Compensation
import ru.talmelia.shared.domain.CompensationType
import ru.talmelia.shared.domain.FlowType
import ru.talmelia.shared.domain.Link
import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.domain.WebUrl
import ru.talmelia.shared.network.dto.offer.OfferDto

class OfferMapperImpl() : IOfferMapper {
    override fun mapTo(item: OfferDto): Offer {
        try {
            return Offer(
                id = item.id,
                title = item.title,
                description = item.description ?: "",
                shorDescription = item.shorDescription ?: "",
                webUrl = item.webUrl?.let {
                    WebUrl(url = it.url, qr = it.qr)
                },
                image = item.image ?: "",
                flow = FlowType.from(item.flow),
                compensations = item.compensations.map {
                    Compensation(
                        type = CompensationType.from(it.type),
                        description = it.description,
                        currency = it.currency,
                        price = it.price,
                        rev = it.rev,
                        revCurrency = it.revCurrency
                    )
                },
                links = item.links.map {
                    Link(
                        type = it.type
                    )
                }
            )
        } catch (exception: Exception) {
            Logger.e("OfferMapper", exception)
            throw exception
        }
    }
}
