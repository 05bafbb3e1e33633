/*
 * State of the offers screen: tags and offers start as Async.Loading, while loadMore starts as
 * Async.Success.
 */
package ru.talmelia.shared.ui.offers

import ru.talmelia.shared.domain.Tag
import ru.talmelia.shared.ui.Async

data class OffersViewState(
    val tags: Async<List<Tag>> = Async.Loading(),
    val offers: Async<OffersInfo> = Async.Loading(),
    val loadMore: Async<Unit> = Async.Success(),
    val tag: Tag? = null,
    val query: String? = null
)
