/*
 * Immutable products screen state, where tags and products start loading and tag, query, filter
 * and sort start at defaults.
 */
package ru.talmelia.shared.ui.products

import ru.talmelia.shared.domain.FilterInfo
import ru.talmelia.shared.domain.ProductSort
import ru.talmelia.shared.domain.Tag
import ru.talmelia.shared.ui.Async

data class ProductsViewState(
    val tags: Async<List<Tag>> = Async.Loading(),
    val products: Async<ProductsInfo> = Async.Loading(),
    val loadMore: Async<Unit> = Async.Success(),
    val tag: Tag? = null,
    val query: String? = null,
    val filterInfo: FilterInfo = FilterInfo(),
    val showCompensation: Boolean = true,
    val sort: ProductSort = ProductSort.NONE,
)
