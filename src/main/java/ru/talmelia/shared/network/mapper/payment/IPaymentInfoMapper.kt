/*
 * Contract for turning the create-payment response into the CreatePaymentInfo domain model.
 */
package ru.talmelia.shared.network.mapper.payment

import ru.talmelia.shared.domain.CreatePaymentInfo
import ru.talmelia.shared.network.dto.payment.CreatePaymentResponse
import ru.talmelia.shared.network.mapper.Mapper

interface IPaymentInfoMapper : Mapper<CreatePaymentResponse, CreatePaymentInfo>
