/*
 * Wraps a fresh shared ProductsViewModel in the Android base view model; the sort dialog reaches
 * the inner model through this wrapper's model property.
 */
package ru.talmelia.common_ui.pages.products.list

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.products.ProductsViewEvent
import ru.talmelia.shared.ui.products.ProductsViewModel
import ru.talmelia.shared.ui.products.ProductsViewState

class ProductsViewModelAndroid : BaseViewModelAndroid<ProductsViewState, ProductsViewEvent, ProductsViewModel>(
    ProductsViewModel()
)
