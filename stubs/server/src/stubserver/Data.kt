// Replacement for the app's server, written for this project (not the real server):
// the data loaded from data.json, the run-time records, and small JSON and QR helpers.
package stubserver

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.util.Base64
import javax.imageio.ImageIO

class Company(val code: String, val title: String, val supportAvailable: Boolean)

class Payout(val available: Boolean, var allowed: Boolean)

class User(
    val email: String, var password: String, val group: String,
    val phone: String?, val firstname: String?, val lastname: String?,
    val company: String?, val payout: Payout?, val feedback: String?,
    val balance: Int, var withdrawn: Int = 0
)

class Compensation(val json: JsonObject) {
    val base get() = json.str("type") == "base"
    val price get() = json.int("price") ?: 0
}

class Offer(
    val id: String, val title: String, val flow: String, val tags: List<String>,
    val shortDescription: String?, val description: String?, val image: String?, val webUrl: String?,
    val links: List<String>, val actionId: Int, val actionTitle: String, val codePrefix: String,
    val compensations: List<Compensation>
) {
    // What one done target action earns the employee, in roubles.
    val reward get() = compensations.filter { it.base }.sumOf { it.price }
}

class Product(
    val id: String, val title: String, val tags: List<String>, val platforms: List<String>,
    val releaseYear: String, val publisher: String, val activationPlatforms: List<String>,
    val isPromo: Boolean, val price: Int, val compensation: Int,
    val shortDescription: String?, val description: String?, val image: String?,
    val compensations: List<Pair<String, Int>>
)

class Theme(val json: JsonObject)

// Run-time records.
class Follow(val executionId: String, val at: Instant)
class Link(val id: String, val itemId: String, val owner: String, val follows: MutableList<Follow> = mutableListOf())
class Execution(val id: String, val linkId: String, val itemId: String, val owner: String, val at: Instant)
class PromoCode(val id: String, val code: String, val itemId: String, val executionId: String?, val at: Instant, var shown: Boolean = false)
class Order(
    val id: String, val number: String, val itemId: String, val isProduct: Boolean, val owner: String,
    val executionId: String?, val createdAt: Instant,
    var status: String = "in_process", var paidAt: Instant? = null,
    var promo: PromoCode? = null, var key: String? = null, var customer: String? = null
)
class Mail(val to: String, val subject: String, val text: String, val code: String?, val at: Instant)

class Catalog(
    val latestBuild: Int, val feedbackLink: String,
    val companies: Map<String, Company>, val users: List<User>,
    val offers: List<Offer>, val products: List<Product>, val themes: List<Theme>
)

fun loadCatalog(text: String): Catalog {
    val root = kotlinx.serialization.json.Json.parseToJsonElement(text).obj()
    return Catalog(
        latestBuild = root.int("latest_build") ?: 1,
        feedbackLink = root.str("feedback_link") ?: "",
        companies = root.list("companies").map { it.obj() }.associate {
            it.str("code")!! to Company(it.str("code")!!, it.str("title")!!, it.bool("is_support_available") ?: false)
        },
        users = root.list("users").map { it.obj() }.map { u ->
            val p = u["payout_info"] as? JsonObject
            User(
                u.str("email")!!, u.str("password")!!, u.str("group") ?: "employee",
                u.str("phone"), u.str("firstname"), u.str("lastname"), u.str("company"),
                p?.let { Payout(it.bool("is_available") ?: false, it.bool("is_allowed") ?: false) },
                u.str("feedback"), u.int("balance") ?: 0
            )
        },
        offers = root.list("offers").map { it.obj() }.flatMap { it.copies() }.map { o ->
            val action = o.obj("action")
            Offer(
                o.str("id")!!, o.str("title")!!, o.str("flow")!!, o.strings("tags"),
                o.str("short_description"), o.str("description"), o.str("image"), o.str("web_url"),
                o.strings("links"), action?.int("id") ?: 1, action?.str("title") ?: "Целевое действие",
                o.str("code_prefix") ?: "PROMO", o.list("compensations").map { Compensation(it.obj()) }
            )
        },
        products = root.list("products").map { it.obj() }.flatMap { it.copies() }.map { p ->
            Product(
                p.str("id")!!, p.str("title")!!, p.strings("tags"), p.strings("platforms"),
                p.str("release_year") ?: "", p.str("publisher") ?: "", p.strings("activation_platforms"),
                p.bool("is_promo") ?: false, p.int("price") ?: 0, p.int("compensation") ?: 0,
                p.str("short_description"), p.str("description"), p.str("image"),
                p.list("compensations").map { it.obj().let { c -> c.str("description")!! to (c.int("value") ?: 0) } }
            )
        },
        themes = root.list("themes").map { Theme(it.obj()) }
    )
}

// JSON reading helpers.
fun JsonElement.obj(): JsonObject = this as JsonObject
fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject
fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
fun JsonObject.list(key: String): List<JsonElement> = (this[key] as? JsonArray) ?: emptyList()
fun JsonObject.strings(key: String): List<String> = list(key).mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
// "copies": n stands for n entries with numbered ids and titles (a list long enough to page).
fun JsonObject.copies(): List<JsonObject> = int("copies")?.let { n ->
    (1..n).map { JsonObject(this + mapOf("id" to JsonPrimitive("${str("id")}-$it"), "title" to JsonPrimitive("${str("title")} $it"))) }
} ?: listOf(this)

fun money(value: Int) = buildJsonObject {
    put("value", value)
    put("currency", "RUB")
    put("currency_symbol", "₽")
}

fun nullable(value: String?): JsonElement = if (value == null) JsonNull else JsonPrimitive(value)

private val qrCache = HashMap<String, String>()

// A PNG of a QR code that encodes the url, as a data URI.
fun qrDataUri(url: String): String = synchronized(qrCache) {
    qrCache.getOrPut(url) {
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 256, 256, mapOf(EncodeHintType.MARGIN to 1))
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_BYTE_BINARY)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width)
            image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray())
    }
}
