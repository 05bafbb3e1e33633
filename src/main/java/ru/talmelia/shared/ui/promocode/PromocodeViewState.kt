/*
 * Screen state: the tracked order, its latest payment info, and busy flags for manual and periodic
 * checks.
 */
package ru.talmelia.shared.ui.promocode

import ru.talmelia.shared.domain.CreatePaymentInfo

data class PromocodeViewState(
        val orderId: String,
        val paymentInfo: CreatePaymentInfo? = null,
        val request: Boolean = false,
        val isChecking: Boolean = false
)
