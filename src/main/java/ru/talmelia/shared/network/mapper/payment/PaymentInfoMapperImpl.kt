/*
 * Converts a create-payment response into CreatePaymentInfo by copying the order and QR fields,
 * delegating the optional promo code to the injected promo mapper and resolving status through
 * PaymentStatus.from. Failures are logged and rethrown.
 */
package ru.talmelia.shared.network.mapper.payment

import co.touchlab.kermit.Logger
import ru.talmelia.shared.domain.CreatePaymentInfo
import ru.talmelia.shared.domain.PaymentStatus
import ru.talmelia.shared.network.dto.payment.CreatePaymentResponse

internal class PaymentInfoMapperImpl(
    private val promocodeMapper: IPromocodeMapper
) : IPaymentInfoMapper {
    override fun mapTo(item: CreatePaymentResponse): CreatePaymentInfo {
        try {
            return CreatePaymentInfo(
                orderId = item.orderId,
                promoCode = item.promoCode?.let(promocodeMapper::mapTo),
                qrCode = item.qrCode,
                qrUrl = item.qrUrl,
                status = PaymentStatus.from(item.status)
            )
        } catch (exception: Exception) {
            Logger.e("PaymentInfoMapper", exception)
            throw exception
        }
    }
}
