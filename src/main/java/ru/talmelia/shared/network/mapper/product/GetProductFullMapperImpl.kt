/*
 * Converts a full product DTO into the ProductFull domain model, rebuilding each price as a Money
 * from its amount, currency and symbol. Any exception thrown while building is logged under the
 * mapper's name and rethrown unchanged, so callers still see the failure. A null description or
 * image becomes an empty string.
 */
package ru.talmelia.shared.network.mapper.product

import co.touchlab.kermit.Logger
import ru.talmelia.shared.domain.Money
import ru.talmelia.shared.domain.ProductCompensation
import ru.talmelia.shared.domain.ProductFull
import ru.talmelia.shared.network.dto.product.ProductFullDto

class GetProductFullMapperImpl : IGetProductFullMapper {

    override fun mapTo(item: ProductFullDto): ProductFull {
        return try {
            ProductFull(
                id = item.id,
                title = item.title,
                description = item.description.orEmpty(),
                image = item.image.orEmpty(),
                price = Money(item.price.amount, item.price.currency, item.price.symbol),
                isPromo = item.isPromo,
                compensations = item.compensations
                    .map {
                        // One ProductCompensation is built per DTO entry, in the same order, and
                        // an empty list stays empty.
                        ProductCompensation(
                            it.description,
                            Money(it.price.amount, it.price.currency, it.price.symbol)
                        )
                    },
            )
        } catch (e: Exception) {
            Logger.e("GetProductFullMapper", e)
            throw e
        }
    }
}
