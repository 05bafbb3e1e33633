/*
 * Holds a screen's payment details as a Serializable value and converts them to and from
 * CreatePaymentInfo.
 */
package ru.talmelia.common_ui.pages.promocode

import java.io.Serializable

import ru.talmelia.shared.domain.CreatePaymentInfo
import ru.talmelia.shared.domain.PaymentStatus

data class SellPromocodeFragmentArgs(
    val orderId: String,
    val qrCode: String,
    val qrUrl: String,
    val status: PaymentStatus,
) : Serializable {

    /**
     * The second CreatePaymentInfo argument is always null, so that field does not survive a round
     * trip through from.
     */
    fun toCreatePaymentInfo(): CreatePaymentInfo {
        return CreatePaymentInfo(
            orderId,
            null,
            qrCode,
            qrUrl,
            status
        )
    }

    companion object {
        fun from(info: CreatePaymentInfo): SellPromocodeFragmentArgs {
            return SellPromocodeFragmentArgs(
                orderId = info.orderId,
                qrCode = info.qrCode,
                qrUrl = info.qrUrl,
                status = info.status,
            )
        }

    }
}
