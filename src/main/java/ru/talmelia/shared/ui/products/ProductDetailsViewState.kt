/*
 * Immutable product details state whose defaults are a Loading product, a None referral link and
 * every flag false, so the no-argument constructor gives the initial state.
 */
package ru.talmelia.shared.ui.products

import ru.talmelia.shared.domain.ProductFull
import ru.talmelia.shared.ui.Async

data class ProductDetailsViewState(
    val productFull: Async<ProductFull> = Async.Loading(),
    val referralLink: Async<String> = Async.None(),
    val isCompensationVisible: Boolean = false,
    val request: Boolean = false,
    val isDemoUser: Boolean = false
)
