/*
 * Lets the shared `ProductDetailsViewModel` for one product id be used as an Android view model.
 * Its state, events and `model` are reached through `BaseViewModelAndroid`.
 */
package ru.talmelia.common_ui.pages.products.details

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.products.ProductDetailsViewEvent
import ru.talmelia.shared.ui.products.ProductDetailsViewModel
import ru.talmelia.shared.ui.products.ProductDetailsViewState

class ProductDetailsViewModelAndroid(
    productId: String
) : BaseViewModelAndroid<ProductDetailsViewState, ProductDetailsViewEvent, ProductDetailsViewModel>(
    ProductDetailsViewModel(productId)
)
