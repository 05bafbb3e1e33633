/*
 * Converts a ProductDto into the Product domain model, building both price and compensation as
 * Money from each one's amount, currency and symbol.
 */
package ru.talmelia.shared.network.mapper.product

import co.touchlab.kermit.Logger
import ru.talmelia.shared.domain.Money
import ru.talmelia.shared.domain.Product
import ru.talmelia.shared.network.dto.product.ProductDto

class ProductMapperImpl : IProductMapper {

    override fun mapTo(item: ProductDto): Product {
        return try {
            // shortDescription is copied over; null becomes an empty string. Unlike
            // ProductFull, this holds a single compensation.
            Product(
                id = item.id,
                title = item.title,
                shortDescription = item.shortDescription.orEmpty(),
                image = item.image.orEmpty(),
                price = Money(item.price.amount, item.price.currency, item.price.symbol),
                isPromo = item.isPromo,
                compensation = Money(item.compensation.amount, item.compensation.currency, item.compensation.symbol)
            )
        }catch (e: Exception){
            // Logs under the mapper's name, then rethrows the same exception so callers still see
            // the failure and its stack trace.
            Logger.e("ProductMapper", e)
            throw e
        }
    }
}
