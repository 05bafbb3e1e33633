/*
 * Builds the shared OrderInfoViewModel from the order id and number and hands it to
 * BaseViewModelAndroid; the fragment then reaches model, viewState and viewEvent through this
 * wrapper.
 */
package ru.talmelia.common_ui.pages.order

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.orderInfo.OrderInfoViewEvent
import ru.talmelia.shared.ui.orderInfo.OrderInfoViewModel
import ru.talmelia.shared.ui.orderInfo.OrderInfoViewState

class OrderInfoViewModelAndroid(orderId: String, orderNumber: String) :
    BaseViewModelAndroid<OrderInfoViewState, OrderInfoViewEvent, OrderInfoViewModel>(
        OrderInfoViewModel(orderId, orderNumber)
    )
