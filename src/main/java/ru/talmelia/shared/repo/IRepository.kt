/*
 * Suspending contract for the app's backend operations: sign-in and registration, catalog reads
 * for tags, themes, offers and products, statistics, payments and product orders, promo codes,
 * push token upload and update checks. Every method suspends, so callers need a coroutine, and the
 * Unit-returning ones can signal failure only by throwing.
 */
package ru.talmelia.shared.repo

import ru.talmelia.shared.domain.CreatePaymentInfo
import ru.talmelia.shared.domain.FilterInfo
import ru.talmelia.shared.domain.FollowInfo
import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.domain.Product
import ru.talmelia.shared.domain.ProductFull
import ru.talmelia.shared.domain.ProductOrderInfo
import ru.talmelia.shared.domain.ProductSort
import ru.talmelia.shared.domain.PromoCode
import ru.talmelia.shared.domain.ReferralLink
import ru.talmelia.shared.domain.StatisticOffer
import ru.talmelia.shared.domain.Tag
import ru.talmelia.shared.domain.Theme
import ru.talmelia.shared.domain.UpdateInfo

interface IRepository {
    /**
     * One login overload takes credentials and the other an existing token.
     */
    suspend fun login(email: String, password: String)

    suspend fun login(token: String)

    suspend fun logout()

    suspend fun register(companyId: String, email: String, password: String)

    suspend fun registerSolarStaff(email: String, password: String)

    /**
     * Unlike the other sign-in calls, activate returns a nullable String, so callers must handle
     * null.
     */
    suspend fun activate(email: String, code: String): String?

    suspend fun checkEmail(email: String)

    suspend fun updateUser()

    suspend fun getTags(): List<Tag>

    suspend fun getThemes(): List<Theme>

    /**
     * tag and query are nullable, so callers can skip either filter, while count and offset have
     * no defaults.
     */
    suspend fun getOffers(count: Int, offset: Int, tag: String?, query: String?): List<Offer>

    suspend fun getOffer(id: String): Offer

    suspend fun getReferralLink(offerId: String): ReferralLink

    suspend fun getFollowInfo(linkId: String): FollowInfo

    suspend fun getStatistic(startDate: String, endDate: String): List<StatisticOffer>

    /**
     * Takes no date range, unlike getStatistic, whose dates are plain strings with no format
     * enforced by the type.
     */
    suspend fun getMockStatistic(): List<StatisticOffer>

    suspend fun changePassword(oldPassword: String, newPassword: String)

    suspend fun resetGetCode(email: String)

    suspend fun reset(email: String, password: String, code: String)

    /**
     * executionId is optional here but required by requestPromoCode, and getPaymentStatus returns
     * the same CreatePaymentInfo type for an orderId.
     */
    suspend fun createPayment(offerId: String, executionId: String?): CreatePaymentInfo

    suspend fun getPaymentStatus(orderId: String): CreatePaymentInfo

    suspend fun requestPromoCode(offerId: String, executionId: String): PromoCode

    suspend fun senPushToken(token: String)

    suspend fun sendKeyAgain(orderId: String)

    suspend fun getSolarStaffAmount(): Int

    suspend fun withdrawFunds(): String

    suspend fun addAdvert(email: String, phone: String)

    suspend fun markPromocodeAsShown(promocodeId: String)

    suspend fun checkForUpdate(): UpdateInfo

    /**
     * Unlike getOffers, filterInfo and sort here are required and non-null.
     */
    suspend fun getProducts(count: Int, offset: Int, tag: String?, query: String?, filterInfo: FilterInfo, sort: ProductSort): List<Product>

    suspend fun getProduct(id: String): ProductFull

    suspend fun createProductOrder(offerId: String) : ProductOrderInfo

    suspend fun getProductOrderStatus(orderId: String) : ProductOrderInfo

    suspend fun getProductPublishers(): List<String>

    suspend fun getProductYears(): List<String>

    suspend fun getProductTags(): List<Tag>

    suspend fun getProductPlatforms(): List<String>

    suspend fun getProductPlatformsActivation(): List<String>

    suspend fun getProductReferralLink(productId: String): ReferralLink
}
