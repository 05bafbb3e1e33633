// Replacement for the app's server, written for this project (not the real server):
// every call of the app's client and the outside actions, with their state kept in memory.
package stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

class Request(
    val params: Map<String, String>, val query: Map<String, String>,
    val body: JsonObject, val token: String?
)

class Response(val status: Int, val contentType: String?, val bytes: ByteArray) {
    companion object {
        fun json(body: JsonElement, status: Int = 200) =
            Response(status, "application/json; charset=utf-8", body.toString().toByteArray())
        fun text(body: String, status: Int = 200) =
            Response(status, "text/plain; charset=utf-8", body.toByteArray())
        fun none() = Response(204, null, ByteArray(0))
    }
}

class Route(val method: String, val pattern: String, val handler: (Request) -> Response)

// An error the client shows: 4xx with {"message"} or {"details": {field: message}}.
class ApiError(val status: Int, val body: JsonObject) : Exception(body.toString())

fun fail(message: String, status: Int = 422): Nothing =
    throw ApiError(status, buildJsonObject { put("message", message) })

fun failField(field: String, message: String): Nothing =
    throw ApiError(422, buildJsonObject { putJsonObject("details") { put(field, message) } })

class Pending(val company: Company, val password: String, val code: String)

class Store(private val data: Catalog, private val base: String) {
    private val zone = ZoneId.systemDefault()
    private val random = SecureRandom()
    private val users = data.users.associateBy { it.email.lowercase() }.toMutableMap()
    private val offers = data.offers.associateBy { it.id }
    private val products = data.products.associateBy { it.id }
    private val tokens = HashMap<String, String>()          // token -> email
    private val pending = HashMap<String, Pending>()        // email -> registration waiting for its code
    private val resetCodes = HashMap<String, String>()      // email -> code
    private val links = HashMap<String, Link>()
    private val executions = HashMap<String, Execution>()
    private val promoCodes = HashMap<String, PromoCode>()   // id -> code
    private val locks = LinkedHashMap<String, PromoCode>()  // execution id -> the code locked for it
    private val orders = LinkedHashMap<String, Order>()
    private val outbox = HashMap<String, MutableList<Mail>>()
    private val pushTokens = mutableListOf<Pair<String, String>>()
    private val leads = mutableListOf<Pair<String, String?>>()
    private val clicks = mutableListOf<Pair<String, String>>()
    private var lastOrderNumber = 100000

    // Fixed paths come before the ones with {id} at the same place.
    val routes = listOf(
        Route("POST", "/api/auth/login", ::login),
        Route("DELETE", "/api/auth/logout", ::logout),
        Route("GET", "/api/users/current", { r -> Response.json(userJson(user(r))) }),
        Route("PUT", "/api/users/current/password", ::changePassword),
        Route("POST", "/api/users/current/devices/push-tokens", ::pushToken),
        Route("POST", "/api/users/current/followed-by/click", ::followedByClick),
        Route("POST", "/api/users/password/recovery-codes", ::sendResetCode),
        Route("PUT", "/api/users/password", ::resetPassword),
        Route("GET", "/api/users/{email}/existence", ::existence),
        Route("POST", "/api/solar-staff/registration/employees", ::registerSolar),
        Route("GET", "/api/solar-staff/payout", { r -> Response.json(buildJsonObject { put("amount", balance(payoutUser(r))) }) }),
        Route("POST", "/api/solar-staff/payout", ::withdraw),
        Route("POST", "/api/registration/employees", ::register),
        Route("POST", "/api/registration/employees/activate", ::activate),
        Route("POST", "/api/registration/sellers", ::advertiserLead),
        Route("GET", "/api/support/themes", { _ -> themes() }),
        Route("GET", "/api/apps/new-versions", ::newVersions),
        Route("GET", "/api/employees/offers/tags", { r -> user(r); Response.json(tags(data.offers.map { it.tags })) }),
        Route("GET", "/api/employees/offers/statistics-v2", ::statistics),
        Route("POST", "/api/employees/offers/promo-codes/{id}/mark-as-shown", ::markShown),
        Route("GET", "/api/employees/offers", ::offerList),
        Route("GET", "/api/employees/offers/{id}", { r -> user(r); Response.json(JsonArray(listOf(offerJson(offer(r))))) }),
        Route("POST", "/api/employees/offers/{id}/referral-links", ::offerLink),
        Route("POST", "/api/employees/offers/{id}/promo-codes/lock", ::lockPromoCode),
        Route("GET", "/api/referral-links/{id}/follow-info", ::followInfo),
        Route("POST", "/api/payment-orders", ::createOrder),
        Route("GET", "/api/payment-orders/{id}", { r -> Response.json(orderJson(ownOrder(r))) }),
        Route("GET", "/api/payment-orders/{id}/receipt", ::receipt),
        Route("GET", "/api/employees/products/tags", { r -> user(r); Response.json(tags(data.products.map { it.tags })) }),
        Route("GET", "/api/employees/products/platforms", { r -> lookup(r) { it.platforms } }),
        Route("GET", "/api/employees/products/release-years", { r -> lookup(r) { listOf(it.releaseYear) } }),
        Route("GET", "/api/employees/products/publishers", { r -> lookup(r) { listOf(it.publisher) } }),
        Route("GET", "/api/employees/products/activation-platforms", { r -> lookup(r) { it.activationPlatforms } }),
        Route("GET", "/api/employees/products", ::productList),
        Route("GET", "/api/employees/products/{id}", { r -> user(r); Response.json(productFullJson(product(r))) }),
        Route("POST", "/api/employees/products/{id}/referral-links", ::productLink),
        // What a customer, a payment provider or an e-mail reader does from outside the app.
        Route("GET", "/", { _ -> Response.text(HELP.replace("BASE", base)) }),
        Route("GET", "/r/{id}", ::followLink),
        Route("GET", "/pay/{id}", ::pay),
        Route("GET", "/pay/{id}/refund", { r -> setStatus(r, "refunded") }),
        Route("GET", "/pay/{id}/revoke", { r -> setStatus(r, "revoked") }),
        Route("GET", "/pay/{id}/error", { r -> setStatus(r, "error") }),
        Route("GET", "/outbox/{email}", ::outboxOf),
        Route("GET", "/recorded", { _ -> recorded() }),
        Route("GET", "/w/{id}", { r -> Response.text("Сайт оффера ${offer(r).title}\n") }),
        Route("GET", "/feedback", { _ -> Response.text("Форма обратной связи\n") }),
        Route("GET", "/feedback/{id}", { r -> Response.text("Отзыв о заказе ${r.params["id"]}\n") }),
        Route("GET", "/payout/{id}", { r -> Response.text("Выплата ${r.params["id"]} принята в обработку\n") }),
    )

    // ---- accounts

    private fun user(r: Request): User =
        r.token?.let { tokens[it] }?.let { users[it] } ?: fail("Требуется авторизация", 401)

    private fun newToken(email: String): String {
        val token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = email
        return token
    }

    private fun dropTokens(email: String) = tokens.values.removeIf { it == email }

    private fun login(r: Request): Response {
        val email = r.body.str("email")?.trim()?.lowercase()
        if (email.isNullOrEmpty()) failField("email", "Введите email")
        val password = r.body.str("password") ?: ""
        val u = users[email]
        if (u == null && pending.containsKey(email)) fail("Аккаунт не активирован: введите код из письма")
        if (u == null || u.password != password) fail("Неверный email или пароль")
        return tokenResponse(newToken(u.email.lowercase()))
    }

    private fun logout(r: Request): Response {
        user(r)
        tokens.remove(r.token)
        return Response.none()
    }

    private fun changePassword(r: Request): Response {
        val u = user(r)
        val old = r.body.str("old_password") ?: r.body.str("password") ?: ""
        if (old != u.password) failField("old_password", "Неверный текущий пароль")
        u.password = password(r.body, "new_password")
        dropTokens(u.email.lowercase())
        return tokenResponse(newToken(u.email.lowercase()))
    }

    private fun sendResetCode(r: Request): Response {
        val email = email(r.body.str("email"))
        if (!users.containsKey(email)) failField("email", "Пользователь с таким email не найден")
        val code = code()
        resetCodes[email] = code
        mail(email, "Восстановление пароля", "Код для восстановления пароля: $code", code)
        return Response.none()
    }

    private fun resetPassword(r: Request): Response {
        val email = email(r.body.str("email"))
        val u = users[email] ?: failField("email", "Пользователь с таким email не найден")
        val code = r.body.str("code")?.trim()
        if (code.isNullOrEmpty() || resetCodes[email] != code) failField("code", "Неверный код")
        u.password = password(r.body, if (r.body.containsKey("new_password")) "new_password" else "password")
        resetCodes.remove(email)
        dropTokens(email)
        return Response.none()
    }

    private fun existence(r: Request): Response {
        val email = email(r.params["email"])
        if (users.containsKey(email)) failField("email", "Пользователь с таким email уже зарегистрирован")
        return Response.none()
    }

    private fun registerSolar(r: Request): Response {
        val email = email(r.body.str("email"))
        if (users.containsKey(email)) failField("email", "Пользователь с таким email уже зарегистрирован")
        val u = User(email, password(r.body, "password"), "employee", null, null, null, null,
            Payout(available = true, allowed = false), data.feedbackLink, 0)
        users[email] = u
        mail(email, "Регистрация", "Вы зарегистрированы. Чтобы получать выплаты, завершите настройку в профиле.", null)
        return Response.none()
    }

    private fun register(r: Request): Response {
        val code = r.body.str("company_id")?.trim()?.uppercase()
        if (code.isNullOrEmpty()) failField("company_id", "Введите код компании")
        val company = data.companies[code] ?: failField("company_id", "Компания с таким кодом не найдена")
        val email = email(r.body.str("email"))
        if (users.containsKey(email)) failField("email", "Пользователь с таким email уже зарегистрирован")
        val p = Pending(company, password(r.body, "password"), code())
        pending[email] = p
        mail(email, "Код подтверждения", "Код для завершения регистрации (${company.title}): ${p.code}", p.code)
        return Response.none()
    }

    private fun activate(r: Request): Response {
        val email = email(r.body.str("email"))
        val p = pending[email] ?: fail("Регистрация с этим email не найдена")
        if (r.body.str("code")?.trim() != p.code) failField("code", "Неверный код подтверждения")
        pending.remove(email)
        if (users.containsKey(email)) failField("email", "Пользователь с таким email уже зарегистрирован")
        users[email] = User(email, p.password, "employee", null, null, null, p.company.code, null, data.feedbackLink, 0)
        return Response.json(buildJsonObject {
            put("token", newToken(email))
            put("company", p.company.title)
        })
    }

    private fun userJson(u: User) = buildJsonObject {
        put("email", u.email)
        put("group", u.group)
        put("phone", u.phone)
        put("lastname", u.lastname)
        put("firstname", u.firstname)
        val c = u.company?.let { data.companies[it] }
        if (c == null) put("company", JsonNull) else putJsonObject("company") {
            put("code", c.code)
            put("title", c.title)
            put("is_support_available", c.supportAvailable)
        }
        if (u.payout == null) put("payout_info", JsonNull) else putJsonObject("payout_info") {
            put("is_available", u.payout.available)
            put("is_allowed", u.payout.allowed)
        }
        if (u.feedback == null) put("feedback", JsonNull) else putJsonObject("feedback") { put("url", u.feedback) }
    }

    private fun tokenResponse(token: String) = Response.json(buildJsonObject { put("token", token) })

    private fun email(value: String?): String {
        val email = value?.trim()?.lowercase()
        if (email.isNullOrEmpty()) failField("email", "Введите email")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) failField("email", "Некорректный email")
        return email
    }

    private fun password(body: JsonObject, field: String): String {
        val password = body.str(field) ?: ""
        if (password.length < 6) failField(field, "Пароль должен быть не короче 6 символов")
        return password
    }

    private fun code() = (100000 + random.nextInt(900000)).toString()

    private fun mail(to: String, subject: String, text: String, code: String?) {
        println("[stub] MAIL to=$to subject=\"$subject\"" + (code?.let { " code=$it" } ?: "") + " | $text")
        val box = outbox.getOrPut(to.lowercase()) { mutableListOf() }
        box += Mail(to, subject, text, code, Instant.now())
        if (box.size > 20) box.removeAt(0)
    }

    private fun outboxOf(r: Request) = Response.json(buildJsonArray {
        outbox[r.params["email"]!!.lowercase()].orEmpty().forEach { m ->
            addJsonObject {
                put("to", m.to)
                put("subject", m.subject)
                put("text", m.text)
                put("code", m.code)
                put("at", m.at.toString())
            }
        }
    })

    // ---- payouts

    private fun payoutUser(r: Request): User {
        val u = user(r)
        if (u.payout?.available != true) fail("Выплаты недоступны для вашего аккаунта")
        return u
    }

    private fun balance(u: User) = u.balance + actions(u.email.lowercase()).sumOf { reward(it.first) } - u.withdrawn

    private fun withdraw(r: Request): Response {
        val u = payoutUser(r)
        if (u.payout?.allowed != true) fail("Чтобы вывести средства, завершите настройку выплат")
        val amount = balance(u)
        if (amount <= 0) fail("Нет средств для вывода")
        u.withdrawn += amount
        val id = UUID.randomUUID().toString()
        mail(u.email, "Вывод средств", "Заявка на вывод $amount ₽ принята", null)
        return Response.json(buildJsonObject {
            put("amount", amount)
            put("redirect_url", "$base/payout/$id")
        })
    }

    // ---- support, update check, records

    // The feedback link is a template: the app fills in {theme} (and {version}, {model}, {os}).
    private fun themes() = Response.json(buildJsonObject {
        val none = System.getProperty("stub.noThemes").toBoolean()
        put("themes", JsonArray(if (none) emptyList() else data.themes.map { it.json }))
        put("feedbackLink", data.feedbackLink + "?theme={theme}")
    })

    private fun newVersions(r: Request): Response {
        val latest = System.getProperty("stub.latestBuild")?.toIntOrNull() ?: data.latestBuild
        val required = System.getProperty("stub.updateRequired")?.toBoolean() ?: false
        val build = r.query["build"]?.toIntOrNull() ?: 0
        return Response.json(buildJsonObject {
            put("update_required", required && build < latest)
            put("latest_build", latest)
        })
    }

    private fun pushToken(r: Request): Response {
        val u = user(r)
        val token = r.body.str("token")
        if (token.isNullOrBlank()) failField("token", "Пустой токен")
        pushTokens += u.email to token
        return Response.none()
    }

    private fun advertiserLead(r: Request): Response {
        val email = email(r.body.str("email"))
        val phone = r.body.str("phone")
        leads += email to phone
        mail(email, "Заявка рекламодателя", "Спасибо! Мы свяжемся с вами" + (phone?.let { " по телефону $it" } ?: ""), null)
        return Response.none()
    }

    private fun followedByClick(r: Request): Response {
        val u = user(r)
        val click = r.body.str("click_id")
        if (click.isNullOrBlank()) failField("click_id", "Пустой идентификатор перехода")
        if (clicks.none { it.first == u.email && it.second == click }) clicks += u.email to click
        return Response.none()
    }

    private fun recorded() = Response.json(buildJsonObject {
        putJsonArray("push_tokens") { pushTokens.forEach { (e, t) -> addJsonObject { put("email", e); put("token", t) } } }
        putJsonArray("leads") { leads.forEach { (e, p) -> addJsonObject { put("email", e); put("phone", p) } } }
        putJsonArray("clicks") { clicks.forEach { (e, c) -> addJsonObject { put("email", e); put("click_id", c) } } }
        putJsonArray("shown_promo_codes") { promoCodes.values.filter { it.shown }.forEach { add(it.code) } }
    })

    // ---- catalogue

    private fun offer(r: Request) = offers[r.params["id"]] ?: fail("Оффер не найден", 404)
    private fun product(r: Request) = products[r.params["id"]] ?: fail("Товар не найден", 404)

    private fun tags(lists: List<List<String>>) = buildJsonArray {
        lists.flatten().groupingBy { it }.eachCount().forEach { (title, count) ->
            addJsonObject { put("title", title); put("offers_count", count) }
        }
    }

    private fun matches(query: String?, vararg texts: String?) =
        query.isNullOrBlank() || texts.any { it?.contains(query.trim(), ignoreCase = true) == true }

    private fun <T> page(items: List<T>, r: Request): List<T> {
        val offset = (r.query["offset"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val limit = (r.query["limit"]?.toIntOrNull() ?: items.size).coerceAtLeast(0)
        return items.drop(offset).take(limit)
    }

    private fun offerList(r: Request): Response {
        user(r)
        val tag = r.query["tags"]
        val found = data.offers.filter {
            (tag.isNullOrEmpty() || tag in it.tags) && matches(r.query["query"], it.title, it.shortDescription, it.description)
        }
        return Response.json(JsonArray(page(found, r).map(::offerJson)))
    }

    private fun offerJson(o: Offer) = buildJsonObject {
        put("id", o.id)
        put("title", o.title)
        put("description", o.description)
        put("short_description", o.shortDescription)
        if (o.webUrl == null) put("web_url", JsonNull) else putJsonObject("web_url") {
            put("url", o.webUrl)
            put("qr", qrDataUri(o.webUrl))
        }
        put("image", o.image)
        put("flow", o.flow)
        put("compensations", JsonArray(o.compensations.map { it.json }))
        putJsonArray("links") { o.links.forEach { addJsonObject { put("type", it) } } }
    }

    private fun productList(r: Request): Response {
        user(r)
        fun wanted(key: String) = r.query["filter[$key]"]?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        val tag = r.query["tags"]
        val platforms = wanted("platforms")
        val publishers = wanted("publishers")
        val activation = wanted("activation_platforms")
        val years = wanted("release_years")
        val promo = r.query["filter[is_promo]"] == "true"
        var found = data.products.filter { p ->
            (tag.isNullOrEmpty() || tag in p.tags) &&
                matches(r.query["query"], p.title, p.shortDescription, p.description) &&
                (platforms == null || p.platforms.any { it in platforms }) &&
                (publishers == null || p.publisher in publishers) &&
                (activation == null || p.activationPlatforms.any { it in activation }) &&
                (years == null || p.releaseYear in years) &&
                (!promo || p.isPromo)
        }
        when (r.query["sort[price]"]) {
            "asc" -> found = found.sortedBy { it.price }
            "desc" -> found = found.sortedByDescending { it.price }
        }
        return Response.json(JsonArray(page(found, r).map { p ->
            buildJsonObject {
                put("id", p.id)
                put("title", p.title)
                put("short_description", p.shortDescription)
                put("image", p.image)
                put("price", money(p.price))
                put("is_promo", p.isPromo)
                put("compensation", money(p.compensation))
            }
        }))
    }

    private fun productFullJson(p: Product) = buildJsonObject {
        put("id", p.id)
        put("title", p.title)
        put("description", p.description)
        put("image", p.image)
        put("price", money(p.price))
        put("is_promo", p.isPromo)
        putJsonArray("compensations") {
            p.compensations.forEach { (description, value) ->
                addJsonObject { put("description", description); put("price", money(value)) }
            }
        }
    }

    private fun lookup(r: Request, values: (Product) -> List<String>): Response {
        user(r)
        return Response.json(buildJsonArray {
            data.products.flatMap(values).filter { it.isNotEmpty() }.distinct().sorted().forEach {
                addJsonObject { put("title", it) }
            }
        })
    }

    // ---- referral links and promo codes

    private fun newLink(itemId: String, owner: String): Link =
        Link(UUID.randomUUID().toString(), itemId, owner).also { links[it.id] = it }

    private fun offerLink(r: Request): Response {
        val u = user(r)
        val link = newLink(offer(r).id, u.email.lowercase())
        val url = "$base/r/${link.id}"
        return Response.json(buildJsonObject {
            put("id", link.id)
            put("url", url)
            put("qrcode", qrDataUri(url))
        })
    }

    private fun productLink(r: Request): Response {
        val u = user(r)
        val link = newLink(product(r).id, u.email.lowercase())
        val url = "$base/r/${link.id}"
        return Response.json(buildJsonObject {
            put("id", link.id)
            putJsonObject("link") { put("url", url); put("qr", qrDataUri(url)) }
        })
    }

    // A customer opens the link: each opening is a new follow with its own execution id.
    private fun followLink(r: Request): Response {
        val link = links[r.params["id"]] ?: return Response.text("Ссылка не найдена\n", 404)
        val now = Instant.now()
        val execution = Execution(UUID.randomUUID().toString(), link.id, link.itemId, link.owner, now)
        executions[execution.id] = execution
        link.follows += Follow(execution.id, now)
        val title = offers[link.itemId]?.title ?: products[link.itemId]?.title
        return Response.text("Переход по ссылке на «$title» записан.\nexecution_id: ${execution.id}\n")
    }

    private fun followInfo(r: Request): Response {
        val u = user(r)
        val link = links[r.params["id"]]?.takeIf { it.owner == u.email.lowercase() } ?: fail("Ссылка не найдена", 404)
        val last = link.follows.lastOrNull()
        // An execution that a promo code lock or a payment order has taken is not handed out again:
        // the app waits for the next follow.
        val fresh = last?.executionId?.takeIf { id -> id !in locks && orders.values.none { it.executionId == id } }
        return Response.json(buildJsonObject {
            put("used", last != null)
            put("used_at", last?.let { DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time(it.at)) })
            put("execution_id", fresh)
        })
    }

    private fun time(at: Instant) = OffsetDateTime.ofInstant(at, zone).truncatedTo(ChronoUnit.SECONDS)

    private fun ownExecution(id: String?, offer: Offer, owner: String): Execution {
        if (id.isNullOrBlank()) failField("execution_id", "Сначала клиент должен перейти по ссылке")
        return executions[id]?.takeIf { it.itemId == offer.id && it.owner == owner }
            ?: fail("Переход по ссылке не найден")
    }

    private fun newPromoCode(offer: Offer, executionId: String?): PromoCode {
        val code = if (offer.flow == "product_key") key() else offer.codePrefix + "-" + chars(6)
        return PromoCode(UUID.randomUUID().toString(), code, offer.id, executionId, Instant.now())
            .also { promoCodes[it.id] = it }
    }

    private fun chars(n: Int) = (1..n).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("")
    private fun key() = "${chars(5)}-${chars(5)}-${chars(5)}"

    private fun lockPromoCode(r: Request): Response {
        val u = user(r)
        val offer = offer(r)
        if (offer.flow != "plain_promocode") fail("У этого оффера нет промокода по переходу")
        val execution = ownExecution(r.body.str("execution_id"), offer, u.email.lowercase())
        val promo = locks.getOrPut(execution.id) { newPromoCode(offer, execution.id) }
        return Response.json(buildJsonObject { put("code", promo.code); put("id", promo.id) })
    }

    private fun markShown(r: Request): Response {
        user(r)
        val promo = promoCodes[r.params["id"]] ?: fail("Промокод не найден", 404)
        promo.shown = true
        return Response.none()
    }

    // ---- payment orders

    private fun createOrder(r: Request): Response {
        val u = user(r)
        val id = r.body.str("offer_id")
        if (id.isNullOrBlank()) failField("offer_id", "Не указан оффер")
        // An offer is paid for after a customer's click (execution_id, may be null); a product is
        // just ordered. The id tells which it is, whatever keys the body has.
        val offer = offers[id]
        val product = products[id]
        if (offer == null && product == null) fail("Оффер не найден", 404)
        var execution: String? = null
        if (offer != null) {
            if (offer.flow != "pay_qr_promocode" && offer.flow != "product_key") fail("Этот оффер нельзя оплатить")
            execution = r.body.str("execution_id")?.let { ownExecution(it, offer, u.email.lowercase()).id }
        }
        val order = Order(UUID.randomUUID().toString(), (++lastOrderNumber).toString(), id, product != null,
            u.email.lowercase(), execution, Instant.now())
        orders[order.id] = order
        return Response.json(orderJson(order))
    }

    private fun orderJson(o: Order) = buildJsonObject {
        val payUrl = "$base/pay/${o.id}"
        put("id", o.id)
        if (o.isProduct) {
            put("number", o.number)
            val feedbackUrl = "$base/feedback/${o.id}"
            putJsonObject("feedback") { put("url", feedbackUrl); put("qr", qrDataUri(feedbackUrl)) }
            putJsonObject("payment") { put("url", payUrl); put("qr", qrDataUri(payUrl)) }
        } else {
            val promo = o.promo
            if (promo == null) put("promo_code", JsonNull) else putJsonObject("promo_code") {
                put("code", promo.code)
                put("id", promo.id)
            }
            put("qr_code", qrDataUri(payUrl))
            put("qr_url", payUrl)
        }
        put("status", o.status)
    }

    private fun ownOrder(r: Request): Order {
        val u = user(r)
        return orders[r.params["id"]]?.takeIf { it.owner == u.email.lowercase() } ?: fail("Заказ не найден", 404)
    }

    private fun receipt(r: Request): Response {
        val order = ownOrder(r)
        if (order.status != "success") fail("Заказ ещё не оплачен")
        sendCode(order)
        return Response.none()
    }

    private fun sendCode(o: Order) {
        val title = offers[o.itemId]?.title ?: products[o.itemId]?.title
        val code = o.key ?: o.promo!!.code
        val what = if (o.key != null || offers[o.itemId]?.flow == "product_key") "Ключ активации" else "Промокод"
        mail(o.customer!!, "$what: $title", "Заказ №${o.number}. $what: $code", code)
    }

    // The customer pays: ?email= names where the code goes (the seller's own address otherwise).
    private fun pay(r: Request): Response {
        val o = orders[r.params["id"]] ?: return Response.text("Заказ не найден\n", 404)
        if (o.status != "in_process") return Response.text("Заказ №${o.number} уже в статусе ${o.status}\n", 409)
        o.status = "success"
        o.paidAt = Instant.now()
        o.customer = r.query["email"]?.trim()?.ifEmpty { null } ?: o.owner
        if (o.isProduct) o.key = key() else o.promo = newPromoCode(offers[o.itemId]!!, o.executionId)
        sendCode(o)
        return Response.text("Заказ №${o.number} оплачен. Код: ${o.key ?: o.promo!!.code}\n")
    }

    private fun setStatus(r: Request, status: String): Response {
        val o = orders[r.params["id"]] ?: return Response.text("Заказ не найден\n", 404)
        o.status = status
        return Response.text("Заказ №${o.number}: статус $status\n")
    }

    // ---- statistics

    // Done target actions of one user as (item id, time): follows of share offers, locked promo
    // codes, paid orders (refunded or revoked ones drop out).
    private fun actions(owner: String): List<Pair<String, Instant>> =
        links.values.filter { it.owner == owner && offers[it.itemId]?.flow == "share" }
            .flatMap { l -> l.follows.map { l.itemId to it.at } } +
            locks.values.filter { executions[it.executionId]?.owner == owner }.map { it.itemId to it.at } +
            orders.values.filter { it.owner == owner && it.status == "success" }.map { it.itemId to it.paidAt!! }

    private fun reward(itemId: String) = offers[itemId]?.reward ?: ((products[itemId]?.compensation ?: 0) / 100)

    private fun date(r: Request, key: String): LocalDate? = r.query[key]?.let {
        try { LocalDate.parse(it) } catch (e: Exception) { failField(key, "Неверная дата: $it") }
    }

    private fun statistics(r: Request): Response {
        val owner = user(r).email.lowercase()
        val start = date(r, "start_date")
        val end = date(r, "end_date")
        fun inRange(at: Instant) = LocalDate.ofInstant(at, zone).let {
            (start == null || !it.isBefore(start)) && (end == null || !it.isAfter(end))
        }
        val follows = links.values.filter { it.owner == owner }
            .flatMap { l -> l.follows.filter { inRange(it.at) }.map { l.itemId } }
            .groupingBy { it }.eachCount()
        val done = actions(owner).filter { inRange(it.second) }.map { it.first }.groupingBy { it }.eachCount()
        val ids = (data.offers.map { it.id } + data.products.map { it.id }).filter { it in follows || it in done }
        return Response.json(buildJsonArray {
            ids.forEach { id ->
                val o = offers[id]
                val count = done[id] ?: 0
                val revenue = count * reward(id)
                addJsonObject {
                    put("offer_id", id)
                    put("offer_title", o?.title ?: products[id]!!.title)
                    put("installation_count", 0)
                    put("follow_link_count", follows[id] ?: 0)
                    put("revenue", revenue)
                    putJsonArray("target_actions") {
                        addJsonObject {
                            put("target_action_currency_symbol", "₽")
                            put("target_action_id", o?.actionId ?: 500)
                            put("target_action_price", reward(id))
                            put("target_action_title", o?.actionTitle ?: "Продажа ключа")
                            put("revenue", revenue)
                            put("execution_count", count)
                            put("plans", JsonNull)
                        }
                    }
                }
            }
        })
    }

    companion object {
        val HELP = """
            Replacement for the app's server (written for this project, not the real server).
            Outside actions:
              GET BASE/r/{linkId}              follow a referral link (a customer's click)
              GET BASE/pay/{orderId}[?email=]  pay an order (promo code or key is mailed)
              GET BASE/pay/{orderId}/refund    refund it; /revoke and /error likewise
              GET BASE/outbox/{email}          the last mails to that address (JSON)
              GET BASE/recorded                push tokens, advertiser leads, click follow-ups, shown promo codes
        """.trimIndent() + "\n"
    }
}
