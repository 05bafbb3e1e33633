/*
 * Bundles the loaded products with a nullable offset; hasMore starts as true.
 */
package ru.talmelia.shared.ui.products

import ru.talmelia.shared.domain.Product

data class ProductsInfo(val products: List<Product> = emptyList(), val offset: Int? = null, val hasMore: Boolean = true)
