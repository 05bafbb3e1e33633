/*
 * Pairs a QR code string with a URL, as ProductOrderInfo uses for payment and feedback.
 */
package ru.talmelia.shared.domain

data class QRData(val qrCode: String, val qrUrl: String)
