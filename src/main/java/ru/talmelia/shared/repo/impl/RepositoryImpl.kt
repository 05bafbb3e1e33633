/*
 * Implements the repository by forwarding each call to the API client and turning the returned
 * transfer objects into domain models, either through injected mappers or by building the model
 * inline. Calls that sign in or change the password also store the token, and some also store the
 * user, in the credential manager. A token login additionally sends a LogIn event on the flow bus.
 * Within a login, the token is always saved before the user is fetched, and the LogIn event is
 * sent last. Statistics have a mock path that decodes bundled data with the injected Json after a
 * fixed delay.
 */
package ru.talmelia.shared.repo.impl

import co.touchlab.kermit.Logger
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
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
import ru.talmelia.shared.domain.ThemeFlowType
import ru.talmelia.shared.domain.UpdateInfo
import ru.talmelia.shared.network.api.IApiClient
import ru.talmelia.shared.network.mapper.offer.IGetOffersMapper
import ru.talmelia.shared.network.mapper.offer.ITagsMapper
import ru.talmelia.shared.network.mapper.payment.IPaymentInfoMapper
import ru.talmelia.shared.network.mapper.payment.IProductOrderMapper
import ru.talmelia.shared.network.mapper.payment.IPromocodeMapper
import ru.talmelia.shared.network.mapper.product.IGetProductFullMapper
import ru.talmelia.shared.network.mapper.product.IGetProductsMapper
import ru.talmelia.shared.network.mapper.product.IPlatformsMapper
import ru.talmelia.shared.network.mapper.statistic.IStatisticsMapper
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.FlowBus
import ru.talmelia.shared.utils.MockApi

/**
 * Holds no mutable state of its own; every side effect goes through credentialManager, preferences
 * or flowBus, and everything else is a request followed by a mapping step.
 */
class RepositoryImpl(
    private val credentialManager: ICredentialManager,
    private val apiClient: IApiClient,
    private val getOffersMapper: IGetOffersMapper,
    private val promocodeMapper: IPromocodeMapper,
    private val paymentInfoMapper: IPaymentInfoMapper,
    private val statisticsMapper: IStatisticsMapper,
    private val tagsMapper: ITagsMapper,
    private val flowBus: FlowBus,
    private val getProductsMapper: IGetProductsMapper,
    private val platformsMapper: IPlatformsMapper,
    private val productOrderMapper: IProductOrderMapper,
    private val getProductFullMapper: IGetProductFullMapper,
    private val appInfoProvider: IAppInfoProvider,
    private val preferences: IPreferences,
    private val json: Json
) : IRepository {

    /**
     * The finally block clears local credentials even when the server logout throws; that
     * exception still reaches the caller after the local logout has run.
     */
    override suspend fun logout() {
        try {
            apiClient.logOut()
        } finally {
            credentialManager.logOut()
        }
    }

    /**
     * A failure in apiClient.login or in the token login propagates and skips the click report; a
     * failure in the click report itself is caught and only logged, so it never undoes a completed
     * login.
     */
    override suspend fun login(email: String, password: String) {
        val credentials = apiClient.login(email, password)
        login(credentials.token)
        try {
            // The click is reported only when preferences hold a click id; a null id skips the
            // request.
            preferences.getClickId()?.let {
                apiClient.followedByClick(it)
            }
        } catch (e: Exception) {
            Logger.d("Repository", e)
        }

    }

    /**
     * If updateUser throws, the token has already been saved but no LogIn event is sent.
     */
    override suspend fun login(token: String) {
        credentialManager.saveToken(token)
        updateUser()
        flowBus.sendEvent(BusEvent.LogIn)
    }

    /**
     * Replaces the stored token with the one the server returns after the password change.
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String) {
        val credentials = apiClient.changePassword(oldPassword, newPassword)
        credentialManager.saveToken(credentials.token)
    }

    override suspend fun register(companyId: String, email: String, password: String) {
        apiClient.register(companyId, email, password)
    }

    /**
     * The returned token is passed to saveToken whether or not it is null, but the user is
     * refreshed only when a token came back; the company value from the same response is returned
     * and may be null.
     */
    override suspend fun activate(email: String, code: String): String? {
        val credentials = apiClient.activate(email, code)
        credentialManager.saveToken(credentials.token)
        if (credentials.token != null)
            updateUser()
        return credentials.company
    }

    override suspend fun resetGetCode(email: String) {
        apiClient.resetGetCode(email)
    }

    override suspend fun reset(email: String, password: String, code: String) {
        apiClient.reset(email, password, code)
    }

    override suspend fun getOffers(count: Int, offset: Int, tag: String?, query: String?): List<Offer> {
        val dtoOffers = apiClient.getOffers(count, offset, tag, query)
        return getOffersMapper.mapTo(dtoOffers)
    }

    override suspend fun getOffer(id: String): Offer {
        val dtoOffer = apiClient.getOffer(id)
        // The mapper yields a list here; only its first element is returned, and an empty list
        // makes first() throw NoSuchElementException.
        return getOffersMapper.mapTo(dtoOffer).first()
    }

    override suspend fun getProducts(
        count: Int,
        offset: Int,
        tag: String?,
        query: String?,
        filterInfo: FilterInfo,
        sort: ProductSort
    ): List<Product> {
        val products = apiClient.getProducts(count, offset, tag, query, filterInfo, sort)
        return getProductsMapper.mapTo(products)
    }

    override suspend fun getProduct(id: String): ProductFull {
        val dtoProduct = apiClient.getProduct(id)
        return getProductFullMapper.mapTo(dtoProduct)
    }

    override suspend fun getTags(): List<Tag> {
        val dtoTags = apiClient.getTags()
        return tagsMapper.mapTo(dtoTags)
    }

    /**
     * Uses the same tagsMapper as getTags, so offer tags and product tags map to the same Tag
     * model.
     */
    override suspend fun getProductTags(): List<Tag> {
        val dtoTags = apiClient.getProductTags()
        return tagsMapper.mapTo(dtoTags)
    }

    /**
     * Shared by both login paths and by activate to fetch the current user and store it in the
     * credential manager.
     */
    override suspend fun updateUser() {
        val user = apiClient.getUser()
        credentialManager.saveUser(user)
    }

    override suspend fun getReferralLink(offerId: String): ReferralLink {
        val dtoReferralLink = apiClient.getReferralLink(offerId)
        // Built inline rather than through a mapper, copying id, url and qrcode one to one.
        return ReferralLink(dtoReferralLink.id, dtoReferralLink.url, dtoReferralLink.qrcode)
    }

    override suspend fun getFollowInfo(linkId: String): FollowInfo {
        val dtoFollowInfo = apiClient.getFollowInfo(linkId)
        return FollowInfo(dtoFollowInfo.executionId)
    }

    /**
     * createPayment and getPaymentStatus share paymentInfoMapper, so a new payment and a status
     * poll both come back as CreatePaymentInfo.
     */
    override suspend fun createPayment(offerId: String, executionId: String?): CreatePaymentInfo {
        val dtoCreatePaymentInfo = apiClient.createPayment(offerId, executionId)
        return paymentInfoMapper.mapTo(dtoCreatePaymentInfo)
    }

    /**
     * createProductOrder and getProductOrderStatus likewise share productOrderMapper and both
     * return ProductOrderInfo.
     */
    override suspend fun createProductOrder(offerId: String): ProductOrderInfo {
        val dtoCreateOrderInfo = apiClient.createProductOrder(offerId)
        return productOrderMapper.mapTo(dtoCreateOrderInfo)
    }

    override suspend fun getPaymentStatus(orderId: String): CreatePaymentInfo {
        val dtoPaymentStatus = apiClient.getPaymentStatus(orderId)
        return paymentInfoMapper.mapTo(dtoPaymentStatus)
    }

    override suspend fun getProductOrderStatus(orderId: String): ProductOrderInfo {
        val dtoOrderStatus = apiClient.getProductOrderStatus(orderId)
        return productOrderMapper.mapTo(dtoOrderStatus)
    }

    override suspend fun markPromocodeAsShown(promocodeId: String) {
        apiClient.markPromocodeAsShown(promocodeId)
    }

    override suspend fun requestPromoCode(offerId: String, executionId: String): PromoCode {
        val promoCode = apiClient.requestPromoCode(offerId, executionId)
        return promocodeMapper.mapTo(promoCode)
    }

    override suspend fun getMockStatistic(): List<StatisticOffer> {
        // Waits 500 ms, then decodes the statistics from MockApi with the injected Json and maps
        // them with the same mapper as the real statistics call.
        delay(500)
        val dtoStatistic = MockApi.getStatistic(json)
        return statisticsMapper.mapTo(dtoStatistic)
    }

    override suspend fun getStatistic(startDate: String, endDate: String): List<StatisticOffer> {
        val dtoStatistic = apiClient.getStatistic(startDate, endDate)
        return statisticsMapper.mapTo(dtoStatistic)
    }

    override suspend fun senPushToken(token: String) {
        apiClient.senPushToken(token)
    }

    override suspend fun addAdvert(email: String, phone: String) {
        apiClient.addAdvert(email, phone)
    }

    override suspend fun checkForUpdate(): UpdateInfo {
        val dtoUpdateInfo = apiClient.checkForUpdate()
        // The second argument is the negation of updateRequired, so a response with updateRequired
        // = true yields false there.
        return UpdateInfo(dtoUpdateInfo.latestBuild, !dtoUpdateInfo.updateRequired)
    }

    override suspend fun getSolarStaffAmount(): Int {
        // Unwraps the response and returns only its amount field.
        return apiClient.getSolarStaffAmount().amount
    }

    override suspend fun withdrawFunds(): String {
        // Unwraps the response and returns only its redirect URL.
        return apiClient.withdrawFunds().redirectUrl
    }

    override suspend fun checkEmail(email: String) {
        apiClient.checkEmail(email)
    }

    override suspend fun registerSolarStaff(email: String, password: String) {
        apiClient.registerSolarStaff(email, password)
    }

    override suspend fun sendKeyAgain(orderId: String) {
        apiClient.sendKeyAgain(orderId)
    }

    /**
     * platformsMapper is reused for platforms, years, publishers and activation platforms, and
     * each of these returns a plain List<String>.
     */
    override suspend fun getProductPlatforms(): List<String> {
        val dtoProductPlatforms = apiClient.getProductPlatforms()
        return platformsMapper.mapTo(dtoProductPlatforms)
    }

    override suspend fun getProductYears(): List<String> {
        val dtoProductYears = apiClient.getProductYears()
        return platformsMapper.mapTo(dtoProductYears)
    }

    override suspend fun getProductPublishers(): List<String> {
        val dtoProductPublishers = apiClient.getProductPublishers()
        return platformsMapper.mapTo(dtoProductPublishers)
    }

    override suspend fun getProductPlatformsActivation(): List<String> {
        val dtoProductPlatformsActivation = apiClient.getProductPlatformsActivation()
        return platformsMapper.mapTo(dtoProductPlatformsActivation)
    }

    override suspend fun getProductReferralLink(productId: String): ReferralLink {
        val dtoLink = apiClient.getProductReferralLink(productId)
        // Unlike the offer link, this response nests url and qr under a link object, which are
        // copied into the same ReferralLink model.
        return ReferralLink(dtoLink.id, dtoLink.link.url, dtoLink.link.qr)
    }

    override suspend fun getThemes(): List<Theme> {
        val dtoThemes = apiClient.getThemes()
        // Maps every theme in the response one to one, keeping id, title and message.
        return dtoThemes.themes.map {
            Theme(
                it.id,
                it.title,
                it.message,
                if (it.flow.code == "internal") {
                    ThemeFlowType.Internal
                } else {
                    ThemeFlowType.Feedback(dtoThemes.feedbackLink)
                }
            )
        }
    }
}
