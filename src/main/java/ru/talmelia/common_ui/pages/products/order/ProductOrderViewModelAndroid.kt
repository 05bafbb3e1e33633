/*
 * Adapts the shared ProductOrderViewModel for Android by wrapping an instance built for the given
 * order id in BaseViewModelAndroid with its state and event types.
 */
package ru.talmelia.common_ui.pages.products.order

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.products.ProductOrderViewEvent
import ru.talmelia.shared.ui.products.ProductOrderViewModel
import ru.talmelia.shared.ui.products.ProductOrderViewState

class ProductOrderViewModelAndroid(orderId: String) :
    BaseViewModelAndroid<ProductOrderViewState, ProductOrderViewEvent, ProductOrderViewModel>(
        ProductOrderViewModel(orderId)
    )
