/*
 * Contract for converting a product order response into ProductOrderInfo for the domain layer.
 */
package ru.talmelia.shared.network.mapper.payment

import ru.talmelia.shared.domain.ProductOrderInfo
import ru.talmelia.shared.network.dto.payment.ProductOrderResponse
import ru.talmelia.shared.network.mapper.Mapper

interface IProductOrderMapper : Mapper<ProductOrderResponse, ProductOrderInfo>
