/*
 * Implements the app's HTTP API client: each public method maps one call onto a fixed path under
 * the host from hostProvider, with optional query parameters and an optional JSON body. Every call
 * goes through the private request overloads, which set HTTPS, the host, the path and the query,
 * add a User-Agent from appInfoProvider and, when credentialManager has a token, a Bearer
 * Authorization header, and then run the caller's block. The host and the token are read again for
 * each request, so a change to either applies from the next call on. Responses are either decoded
 * with body() into DTO types or returned as a raw JsonArray for the caller to parse.
 */
package ru.talmelia.shared.network.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.path

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import ru.talmelia.shared.Platform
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
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IHostProvider

/**
 * All four dependencies are used only inside the private request builder, apart from
 * appInfoProvider, which checkForUpdate also reads for its build parameter.
 */
class ApiClient(
    private val httpClient: HttpClient,
    private val credentialManager: ICredentialManager,
    private val hostProvider: IHostProvider,
    private val appInfoProvider: IAppInfoProvider
) : IApiClient {

    override suspend fun getUser(): User {
        return request(httpClient, "/api/users/current", HttpMethod.Get) {}.body()
    }

    /**
     * The response is not read and nothing is returned.
     */
    override suspend fun logOut() {
        request(httpClient, "/api/auth/logout", HttpMethod.Delete) {}
    }

    /**
     * The content type is set so that the JsonObject body is sent as application/json; the reply
     * is decoded into LoginResponse.
     */
    override suspend fun login(email: String, password: String): LoginResponse {
        return request(httpClient, "/api/auth/login", HttpMethod.Post) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("email", email)
                put("password", password)
            })
        }.body()
    }

    override suspend fun activate(email: String, code: String): RegisterActivateResponse {
        return request(httpClient, "/api/registration/employees/activate", HttpMethod.Post) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("email", email)
                put("code", code)
            })
        }.body()
    }

    /**
     * The JSON keys use snake_case, so companyId goes out as "company_id".
     */
    override suspend fun register(companyId: String, email: String, password: String) {
        request(httpClient, "/api/registration/employees", HttpMethod.Post) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("company_id", companyId)
                put("email", email)
                put("password", password)
            })
        }
    }

    override suspend fun resetGetCode(email: String) {
        request(httpClient, "/api/users/password/recovery-codes", HttpMethod.Post) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("email", email)
            })
        }
    }

    /**
     * A PUT that sends the email, the new password and the code together in one JSON object.
     */
    override suspend fun reset(email: String, password: String, code: String) {
        request(httpClient, "/api/users/password", HttpMethod.Put) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("email", email)
                put("password", password)
                put("code", code)
            })
        }
    }

    /**
     * Unlike reset, this targets the current user and decodes the reply into a LoginResponse.
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String): LoginResponse {
        return request(
            httpClient,
            "/api/users/current/password",
            HttpMethod.Put
        ) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("old_password", oldPassword)
                put("new_password", newPassword)
            })
        }.body()
    }

    /**
     * Builds the query from the arguments, for example count=20, offset=40, tag=null, query="x"
     * gives limit=20, offset=40, query=x; a null tag or query is left out, but an empty string is
     * still sent.
     */
    override suspend fun getOffers(count: Int, offset: Int, tag: String?, query: String?): JsonArray {
        val params = mutableMapOf("limit" to count.toString(), "offset" to offset.toString())

        if (tag != null) params["tags"] = tag
        if (query != null) params["query"] = query

        return request(httpClient, "/api/employees/offers", HttpMethod.Get, params) {}.body()
    }

    /**
     * The id is joined into the path as it is given.
     */
    override suspend fun getOffer(id: String): JsonArray {

        return request(
            httpClient,
            "/api/employees/offers/" + id,
            HttpMethod.Get
        ) {}.body()
    }

    override suspend fun getProducts(
        count: Int,
        offset: Int,
        tag: String?,
        query: String?,
        filter: FilterInfo,
        sort: ProductSort
    ): JsonArray {
        // mutableMapOf keeps insertion order, so the parameters are appended to the URL in the
        // order they are added below.
        val params =
            mutableMapOf("limit" to count.toString(), "offset" to offset.toString())

        if (tag != null) params["tags"] = tag
        if (query != null) params["query"] = query
        // Each filter list is sent only when it is non-null and non-empty, joined with commas, for
        // example platforms ["pc", "ps5"] gives filter[platforms]=pc,ps5.
        if (!filter.platforms.isNullOrEmpty()) params["filter[platforms]"] = filter.platforms.joinToString(",")
        if (!filter.publishers.isNullOrEmpty()) params["filter[publishers]"] = filter.publishers.joinToString(",")
        if (!filter.activationPlatforms.isNullOrEmpty()) params["filter[activation_platforms]"] = filter.activationPlatforms.joinToString(",")
        if (!filter.releaseYears.isNullOrEmpty()) params["filter[release_years]"] = filter.releaseYears.joinToString(",")
        // Only an isPromo of true adds the parameter; false and null both send nothing.
        if (filter.isPromo == true) params["filter[is_promo]"] = "true"

        // Only the two price orders add sort[price]; any other ProductSort value sends no sort
        // parameter.
        when (sort) {
            ProductSort.PRICE_ASC -> { params["sort[price]"] = "asc" }
            ProductSort.PRICE_DESC -> { params["sort[price]"] = "desc" }
            else -> { }
        }

        return request(httpClient, "/api/employees/products", HttpMethod.Get, params) {}.body()
    }

    override suspend fun getProduct(id: String): ProductFullDto {
        return request(httpClient, "/api/employees/products/" + id, HttpMethod.Get) {}.body()
    }

    override suspend fun getTags(): JsonArray {
        return request(httpClient, "/api/employees/offers/tags", HttpMethod.Get) {}.body()
    }

    override suspend fun getProductTags(): JsonArray {
        return request(httpClient, "/api/employees/products/tags", HttpMethod.Get) {}.body()
    }

    /**
     * A POST with no body; the offer id in the path is the only input.
     */
    override suspend fun getReferralLink(offerId: String): ReferralLinkResponse {
        return request(
            httpClient,
            "/api/employees/offers/" + offerId + "/referral-links",
            HttpMethod.Post
        ) {}.body()
    }

    override suspend fun getFollowInfo(linkId: String): FollowInfoResponse {
        return request(
            httpClient,
            "/api/referral-links/" + linkId + "/follow-info",
            HttpMethod.Get
        ) {}.body()
    }

    /**
     * put with a nullable String writes JSON null, so execution_id is always present in the body,
     * as null when executionId is null.
     */
    override suspend fun createPayment(offerId: String, executionId: String?): CreatePaymentResponse {
        return request(
            httpClient,
            "/api/payment-orders",
            HttpMethod.Post
        ) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("offer_id", offerId)
                put("execution_id", executionId)
            })
        }.body()
    }

    /**
     * Uses the same endpoint as createPayment but sends only offer_id and decodes the reply as a
     * ProductOrderResponse.
     */
    override suspend fun createProductOrder(offerId: String): ProductOrderResponse {
        return request(
            httpClient,
            "/api/payment-orders",
            HttpMethod.Post
        ) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("offer_id", offerId)
            })
        }.body()
    }

    /**
     * The same GET path as getProductOrderStatus; the two differ only in the type the body is
     * decoded into.
     */
    override suspend fun getPaymentStatus(orderId: String): CreatePaymentResponse {
        return request(httpClient, "/api/payment-orders/" + orderId, HttpMethod.Get) {}.body()
    }

    override suspend fun getProductOrderStatus(orderId: String): ProductOrderResponse {
        return request(
            httpClient,
            "/api/payment-orders/" + orderId,
            HttpMethod.Get
        ) {}.body()
    }

    /**
     * A POST with no body whose response is discarded.
     */
    override suspend fun markPromocodeAsShown(promocodeId: String) {
        request(
            httpClient,
            "/api/employees/offers/promo-codes/" + promocodeId + "/mark-as-shown",
            HttpMethod.Post
        ) {}
    }

    /**
     * The offer id goes in the path and the execution id goes in the JSON body.
     */
    override suspend fun requestPromoCode(offerId: String, executionId: String): PromoCodeDto {
        return request(
            httpClient,
            "/api/employees/offers/" + offerId + "/promo-codes/lock",
            HttpMethod.Post
        ) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("execution_id", executionId)
            })
        }.body()
    }

    /**
     * Both dates are passed through unchanged, so their format is whatever the caller supplies.
     */
    override suspend fun getStatistic(startDate: String, endDate: String): JsonArray {
        val params = mutableMapOf("start_date" to startDate, "end_date" to endDate)
        return request(
            httpClient,
            "/api/employees/offers/statistics-v2",
            HttpMethod.Get,
            params
        ) {}.body()
    }

    override suspend fun senPushToken(token: String) {
        request(httpClient, "/api/users/current/devices/push-tokens", HttpMethod.Post) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("token", token)
            })
        }
    }

    override suspend fun addAdvert(email: String, phone: String) {
        request(httpClient, "/api/registration/sellers", HttpMethod.Post) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("email", email)
                put("phone", phone)
            })
        }
    }

    /**
     * A new Platform instance is created for every call; both values must be Strings because they
     * fill a Map<String, String>.
     */
    override suspend fun checkForUpdate(): UpdateResponse {
        val params = mutableMapOf(
            "platform" to Platform().type,
            "build" to appInfoProvider.versionCode()
        )

        return request(
            httpClient, "/api/apps/new-versions", HttpMethod.Get, params
        ) {}.body()
    }

    override suspend fun registerSolarStaff(email: String, password: String) {
        request(
            httpClient,
            "/api/solar-staff/registration/employees",
            HttpMethod.Post
        ) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("email", email)
                put("password", password)
            })
        }
    }

    /**
     * The email is joined into the path as it is given, and the response is discarded, so nothing
     * is returned.
     */
    override suspend fun checkEmail(email: String) {
        request(httpClient, "/api/users/" + email + "/existence", HttpMethod.Get)
    }

    /**
     * The same path as withdrawFunds: a GET here reads the payout, while a POST there triggers it.
     */
    override suspend fun getSolarStaffAmount(): SolarAmountResponse {
        return request(
            httpClient,
            "/api/solar-staff/payout",
            HttpMethod.Get
        ) {}.body()
    }

    override suspend fun withdrawFunds(): SolarWithdrawResponse {
        return request(
            httpClient,
            "/api/solar-staff/payout",
            HttpMethod.Post
        ) {}.body()
    }

    override suspend fun followedByClick(clickId: String) {
        request(
            httpClient,
            "/api/users/current/followed-by/click",
            HttpMethod.Post
        ) {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("click_id", clickId)
            })
        }
    }

    /**
     * A GET whose response is discarded, so nothing is returned.
     */
    override suspend fun sendKeyAgain(orderId: String) {
        request(httpClient, "/api/payment-orders/" + orderId + "/receipt", HttpMethod.Get)
    }

    /**
     * This and the three lookups below return raw JsonArrays from the products endpoints and leave
     * the parsing to the caller.
     */
    override suspend fun getProductPlatforms(): JsonArray {
        return request(
            httpClient,
            "/api/employees/products/platforms",
            HttpMethod.Get
        ) {}.body()
    }

    override suspend fun getProductYears(): JsonArray {
        return request(
            httpClient,
            "/api/employees/products/release-years",
            HttpMethod.Get
        ) {}.body()
    }

    override suspend fun getProductPublishers(): JsonArray {
        return request(
            httpClient,
            "/api/employees/products/publishers",
            HttpMethod.Get
        ) {}.body()
    }

    override suspend fun getProductPlatformsActivation(): JsonArray {
        return request(
            httpClient,
            "/api/employees/products/activation-platforms",
            HttpMethod.Get
        ) {}.body()
    }

    override suspend fun getProductReferralLink(productId: String): ProductReferralLinkResponse {
        return request(
            httpClient,
            "/api/employees/products/" + productId + "/referral-links",
            HttpMethod.Post
        ) {}.body()
    }

    override suspend fun getThemes(): ThemesResponse {
        return request(httpClient, "/api/support/themes", HttpMethod.Get) {}.body()
    }

    /**
     * Overload for calls without a query; it passes emptyMap, so no parameters are appended.
     */
    private suspend fun request(
        client: HttpClient,
        path: String,
        httpMethod: HttpMethod,
        block: HttpRequestBuilder.() -> Unit = {}
    ): HttpResponse {
        return request(client, path, httpMethod, emptyMap(), block)
    }

    /**
     * Builds the full request and sends it; the returned HttpResponse is not checked here, so
     * callers either call body() on it or ignore it.
     */
    private suspend fun request(
        client: HttpClient,
        path: String,
        httpMethod: HttpMethod,
        params: Map<String, String>,
        block: HttpRequestBuilder.() -> Unit = {}
    ): HttpResponse {
        val requestBuilder = HttpRequestBuilder().apply {
            method = httpMethod

            url {
                // The scheme is always HTTPS, and the host is read from hostProvider on every
                // call.
                protocol = URLProtocol.HTTPS
                host = hostProvider.host
                path(path)
                // Uses append rather than set, and the keys come from a Map, so each name appears
                // once.
                params.forEach { parameters.append(it.key, it.value) }
            }

            headers {
                // The resulting header looks like "<userAgentName> <appName> 1.2.3(45)", with the
                // version code in parentheses directly after the version name.
                append(
                    HttpHeaders.UserAgent,
                    "${appInfoProvider.userAgentName()} ${appInfoProvider.appName()} ${appInfoProvider.versionName()}(${appInfoProvider.versionCode()})"
                )
                // When getToken returns null, the Authorization header is left out and the request
                // goes unauthenticated.
                credentialManager.getToken()?.let {
                    append(HttpHeaders.Authorization, "Bearer $it")
                }
            }

            // The caller's block runs after the URL and headers are set, so it can add a content
            // type and body, and anything it sets replaces the values set above.
            block()
        }
        return client.request(requestBuilder)
    }
}
