/*
 * Contract for converting one offer DTO into the domain Offer model.
 */
package ru.talmelia.shared.network.mapper.offer

import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.network.dto.offer.OfferDto
import ru.talmelia.shared.network.mapper.Mapper

interface IOfferMapper : Mapper<OfferDto, Offer>
