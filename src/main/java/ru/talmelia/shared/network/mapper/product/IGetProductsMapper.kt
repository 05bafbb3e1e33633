/*
 * Contract for turning a raw JSON array into a list of Product.
 */
package ru.talmelia.shared.network.mapper.product

import kotlinx.serialization.json.JsonArray
import ru.talmelia.shared.domain.Product
import ru.talmelia.shared.network.mapper.Mapper

interface IGetProductsMapper : Mapper<JsonArray, List<Product>>
