/*
 * Contract for turning a single ProductFullDto into the ProductFull domain model.
 */
package ru.talmelia.shared.network.mapper.product

import ru.talmelia.shared.domain.ProductFull
import ru.talmelia.shared.network.dto.product.ProductFullDto
import ru.talmelia.shared.network.mapper.Mapper

interface IGetProductFullMapper : Mapper<ProductFullDto, ProductFull>
