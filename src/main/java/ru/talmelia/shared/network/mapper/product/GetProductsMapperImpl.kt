/*
 * Decodes a JSON array of products with the injected Json instance, then hands each decoded
 * element to the injected IProductMapper.
 */
package ru.talmelia.shared.network.mapper.product

import co.touchlab.kermit.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.serializer
import ru.talmelia.shared.domain.Product
import ru.talmelia.shared.network.dto.product.ProductDto

class GetProductsMapperImpl(
    private val productMapper: IProductMapper,
    private val json: Json,
) : IGetProductsMapper {

    override fun mapTo(item: JsonArray): List<Product> {
        try {
            // An empty array yields an empty list, while one bad element fails the whole call.
            val products = json.decodeFromString(serializer<List<ProductDto>>(), item.toString())
            return products.map(productMapper::mapTo)
        } catch (e: Exception) {
            Logger.e("GetProductsMapper", e)
            throw e
        }
    }
}
