/*
 * Contract for converting a promo code DTO into the domain PromoCode.
 */
package ru.talmelia.shared.network.mapper.payment

import ru.talmelia.shared.domain.PromoCode
import ru.talmelia.shared.network.dto.payment.PromoCodeDto
import ru.talmelia.shared.network.mapper.Mapper

interface IPromocodeMapper : Mapper<PromoCodeDto, PromoCode>
