/*
 * Order id and number, plus a request flag that is true while a resend runs.
 */
package ru.talmelia.shared.ui.orderInfo

data class OrderInfoViewState(val orderId: String, val orderNumber: String, val request: Boolean = false)
