/*
 * Copies a promo code DTO's code and id into the domain PromoCode; any exception is logged under
 * the PromocodeMapper tag and rethrown unchanged.
 */
package ru.talmelia.shared.network.mapper.payment

import co.touchlab.kermit.Logger
import ru.talmelia.shared.domain.PromoCode
import ru.talmelia.shared.network.dto.payment.PromoCodeDto

class PromocodeMapperImpl() : IPromocodeMapper {
    override fun mapTo(item: PromoCodeDto): PromoCode {
        try {
            return PromoCode(
                code = item.code,
                id = item.id
            )
        } catch (exception: Exception) {
            Logger.e("PromocodeMapper", exception)
            throw exception
        }
    }
}
