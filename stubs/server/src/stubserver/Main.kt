// Replacement for the app's server, written for this project (not the real server):
// the HTTPS listener for elrevel.ru, its routing and the entry point.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

// Settings come from system properties: stub.port, stub.keystore, stub.data (see StubServer.start).
fun main(args: Array<String>) {
    StubServer.start(daemon = false)
}

object StubServer {
    private var server: HttpsServer? = null

    /**
     * Starts the server unless this JVM already serves the port (test classes may each call it from
     * their own class loader). Returns true if this call started it. Listens on 127.0.0.1 only.
     */
    @JvmStatic
    @JvmOverloads
    fun start(
        port: Int = Integer.getInteger("stub.port", 443),
        keystore: String = System.getProperty("stub.keystore", "target/stub/keystore.p12"),
        data: String = System.getProperty("stub.data", "stubs/server/data.json"),
        daemon: Boolean = true,
    ): Boolean = synchronized(System.getProperties()) {
        val flag = "stubserver.listening.$port"
        if (System.getProperty(flag) != null) return false
        val base = if (port == 443) "https://elrevel.ru" else "https://elrevel.ru:$port"
        val store = Store(loadCatalog(File(data).readText()), base)
        val http = try {
            HttpsServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port), 50)
        } catch (e: BindException) {
            println("[stub] port $port is already served, not starting another server")
            return false
        }
        http.httpsConfigurator = HttpsConfigurator(sslContext(keystore))
        http.createContext("/") { exchange -> handle(store, exchange) }
        http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").also { it.isDaemon = daemon } }
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread { http.start() }.also { it.isDaemon = daemon; it.start(); it.join() }
        server = http
        System.setProperty(flag, "true")
        println("[stub] listening on $base (127.0.0.1:$port), data $data")
        true
    }

    @JvmStatic
    fun stop() = synchronized(System.getProperties()) {
        server?.let {
            it.stop(0)
            System.clearProperty("stubserver.listening.${it.address.port}")
        }
        server = null
    }

    fun sslContext(path: String): SSLContext {
        val file = File(path)
        require(file.isFile) { "key store $path not found: run stubs/server/keystore.sh ${file.parent ?: "."}" }
        val password = System.getProperty("stub.keystorePassword", "changeit").toCharArray()
        val keys = KeyStore.getInstance("PKCS12").apply { FileInputStream(file).use { load(it, password) } }
        val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
        return SSLContext.getInstance("TLS").apply { init(factory.keyManagers, null, null) }
    }

    private fun handle(store: Store, exchange: HttpExchange) {
        val response = try {
            respond(store, exchange)
        } catch (e: ApiError) {
            Response.json(e.body, e.status)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.json(buildJsonObject { put("message", "Внутренняя ошибка сервера") }, 500)
        }
        exchange.use {
            response.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
            if (response.status == 204) {
                exchange.sendResponseHeaders(204, -1)
            } else {
                exchange.sendResponseHeaders(response.status, response.bytes.size.toLong())
                exchange.responseBody.write(response.bytes)
            }
        }
        println("[stub] ${exchange.requestMethod} ${exchange.requestURI} -> ${response.status}")
    }

    private fun respond(store: Store, exchange: HttpExchange): Response {
        // Path segments are percent-decoded one by one ("+" stays a plus, as in an e-mail).
        val segments = exchange.requestURI.rawPath.split("/").filter { it.isNotEmpty() }
            .map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        var pathMatched = false
        for (route in store.routes) {
            val params = match(route.pattern, segments) ?: continue
            pathMatched = true
            if (route.method != exchange.requestMethod) continue
            val request = Request(params, query(exchange.requestURI.rawQuery), body(exchange), token(exchange))
            return synchronized(store) { route.handler(request) }
        }
        fail(if (pathMatched) "Метод не поддерживается" else "Не найдено", if (pathMatched) 405 else 404)
    }

    private fun match(pattern: String, segments: List<String>): Map<String, String>? {
        val parts = pattern.split("/").filter { it.isNotEmpty() }
        if (parts.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((part, segment) in parts.zip(segments)) {
            if (part.startsWith("{")) params[part.trim('{', '}')] = segment
            else if (part != segment) return null
        }
        return params
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }

    private fun body(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.readBytes().decodeToString()
        if (text.isBlank()) return JsonObject(emptyMap())
        return try {
            Json.parseToJsonElement(text) as JsonObject
        } catch (e: Exception) {
            fail("Некорректный запрос", 400)
        }
    }

    private fun token(exchange: HttpExchange): String? =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()?.ifEmpty { null }
}
