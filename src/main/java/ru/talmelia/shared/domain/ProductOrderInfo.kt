/*
 * Holds an order's id, number, status, and its payment and feedback QR data.
 */
package ru.talmelia.shared.domain

data class ProductOrderInfo(
    val orderId: String,
    val orderNumber: String,
    val payment: QRData,
    val feedback: QRData,
    val status: PaymentStatus
)
