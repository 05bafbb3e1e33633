/*
 * Declares the suspending operations that callers run from coroutines to browse offers and
 * products, pay, manage an account, fetch referral links and check for updates, with the
 * implementation kept behind this one type. Listing and lookup calls return a raw JsonArray that
 * callers parse themselves, while account, payment and referral calls return typed DTOs. Several
 * calls return nothing. getPaymentStatus reuses createPayment's CreatePaymentResponse type, and
 * getProductOrderStatus reuses createProductOrder's ProductOrderResponse, so a status check yields
 * the same shape as the creation call.
 */
package ru.talmelia.shared.network.api

import kotlinx.serialization.json.JsonArray
import ru.talmelia.shared.domain.FilterInfo
import ru.talmelia.shared.domain.ProductSort
import ru.talmelia.shared.network.dto.FollowInfoResponse
import ru.talmelia.shared.network.dto.LoginResponse
import ru.talmelia.shared.network.dto.ProductReferralLinkResponse
import ru.talmelia.shared.network.dto.ReferralLinkResponse
import ru.talmelia.shared.network.dto.RegisterActivateResponse
import ru.talmelia.shared.network.dto.SolarAmountResponse
import ru.talmelia.shared.network.dto.SolarWithdrawResponse
import ru.talmelia.shared.network.dto.ThemesResponse
import ru.talmelia.shared.network.dto.UpdateResponse
import ru.talmelia.shared.network.dto.User
import ru.talmelia.shared.network.dto.payment.CreatePaymentResponse
import ru.talmelia.shared.network.dto.payment.ProductOrderResponse
import ru.talmelia.shared.network.dto.payment.PromoCodeDto
import ru.talmelia.shared.network.dto.product.ProductFullDto

interface IApiClient {

    /**
     * count and offset are required, while tag and query are nullable, so callers may pass null
     * for either.
     */
    suspend fun getOffers(
        count: Int,
        offset: Int,
        tag: String?,
        query: String?
    ): JsonArray

    /**
     * Filter and sort are non-null, so callers always have to pass both.
     */
    suspend fun getProducts(
        count: Int,
        offset: Int,
        tag: String?,
        query: String?,
        filter: FilterInfo,
        sort: ProductSort
    ): JsonArray

    suspend fun getProductYears(): JsonArray

    suspend fun getProductPlatforms(): JsonArray

    suspend fun getProductPlatformsActivation(): JsonArray

    suspend fun getProductPublishers(): JsonArray

    suspend fun getProductTags(): JsonArray

    suspend fun getTags(): JsonArray

    /**
     * Even a lookup by a single id comes back as a JsonArray rather than one object, so callers
     * must pick the element out themselves.
     */
    suspend fun getOffer(id: String): JsonArray

    suspend fun requestPromoCode(offerId: String, executionId: String): PromoCodeDto

    /**
     * executionId is nullable here, unlike requestPromoCode, where it is required.
     */
    suspend fun createPayment(offerId: String, executionId: String?): CreatePaymentResponse

    suspend fun getPaymentStatus(orderId: String): CreatePaymentResponse

    suspend fun createProductOrder(offerId: String): ProductOrderResponse

    suspend fun getProductOrderStatus(orderId: String): ProductOrderResponse

    suspend fun markPromocodeAsShown(promocodeId: String)

    suspend fun sendKeyAgain(orderId: String)

    suspend fun getThemes(): ThemesResponse

    suspend fun senPushToken(token: String)

    suspend fun login(email: String, password: String): LoginResponse

    suspend fun changePassword(oldPassword: String, newPassword: String): LoginResponse

    suspend fun logOut()

    suspend fun getUser(): User

    suspend fun registerSolarStaff(email: String, password: String)

    suspend fun checkEmail(email: String)

    suspend fun getSolarStaffAmount(): SolarAmountResponse

    suspend fun checkForUpdate(): UpdateResponse

    suspend fun getReferralLink(offerId: String): ReferralLinkResponse

    suspend fun getProductReferralLink(productId: String): ProductReferralLinkResponse

    suspend fun getFollowInfo(linkId: String): FollowInfoResponse

    suspend fun followedByClick(clickId: String)

    /**
     * Both dates are plain strings, so this signature does not fix their format.
     */
    suspend fun getStatistic(startDate: String, endDate: String): JsonArray

    suspend fun withdrawFunds(): SolarWithdrawResponse

    // Регистрация/сброс пароля по email
    suspend fun register(companyId: String, email: String, password: String)

    suspend fun resetGetCode(email: String)

    suspend fun reset(email: String, password: String, code: String)

    /**
     * Unlike register, activate returns a response object.
     */
    suspend fun activate(email: String, code: String): RegisterActivateResponse

    /**
     * phone is non-null here, although AddAdvertRequest allows a null phone.
     */
    suspend fun addAdvert(email: String, phone: String)

    suspend fun getProduct(id: String): ProductFullDto
}
