/*
 * The request flag marks a user-triggered check, and isChecking marks the background poll.
 */
package ru.talmelia.shared.ui.products

import ru.talmelia.shared.domain.ProductOrderInfo

data class ProductOrderViewState(
    val orderId: String,
    val orderInfo: ProductOrderInfo? = null,
    val request: Boolean = false,
    val isChecking: Boolean = false
)
