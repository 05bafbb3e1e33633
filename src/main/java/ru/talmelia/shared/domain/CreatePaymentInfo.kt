/*
 * Groups a payment's order id, optional promo code, QR data and status.
 */
package ru.talmelia.shared.domain

data class CreatePaymentInfo(
    val orderId: String,
    val promoCode: PromoCode?,
    val qrCode: String,
    val qrUrl: String,
    val status: PaymentStatus
)
