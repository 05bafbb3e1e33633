/*
 * Contract for turning one ProductDto into the Product domain model.
 */
package ru.talmelia.shared.network.mapper.product

import ru.talmelia.shared.domain.Product
import ru.talmelia.shared.network.dto.product.ProductDto
import ru.talmelia.shared.network.mapper.Mapper

interface IProductMapper : Mapper<ProductDto, Product>
