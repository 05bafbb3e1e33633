/*
 * Converts a product order response into ProductOrderInfo, renaming number to orderNumber and
 * packing the payment and feedback qr and url pairs into QRData values. Errors are logged and
 * rethrown unchanged.
 */
package ru.talmelia.shared.network.mapper.payment

import co.touchlab.kermit.Logger
import ru.talmelia.shared.domain.PaymentStatus
import ru.talmelia.shared.domain.ProductOrderInfo
import ru.talmelia.shared.domain.QRData
import ru.talmelia.shared.network.dto.payment.ProductOrderResponse

internal class ProductOrderMapperImpl() : IProductOrderMapper {
    override fun mapTo(item: ProductOrderResponse): ProductOrderInfo {
        try {
            return ProductOrderInfo(
                orderId = item.orderId,
                orderNumber = item.number,
                payment = QRData(item.payment.qr, item.payment.url),
                feedback = QRData(item.feedback.qr, item.feedback.url),
                status = PaymentStatus.from(item.status)
            )
        } catch (exception: Exception) {
            Logger.e("ProductOrderMapper", exception)
            throw exception
        }
    }
}
