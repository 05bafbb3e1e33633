/*
 * Checks logic-layer rules through the app's repository against the stub server: client-error
 * messages, logout on a refused token, month ranges and the filter count. Network checks run their
 * suspending calls through waitFor, so the main looper keeps turning while each request is under
 * way.
 */
package ru.elrevel.sovetuyu

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.MainScope
import stubserver.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import ru.talmelia.common_ui.utils.TimeUtil
import ru.talmelia.shared.domain.ApiException
import ru.talmelia.shared.domain.FilterInfo
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.DateRange
import ru.talmelia.shared.utils.FlowBus

/** The rules of the logic layer that every job rests on. */
class LogicRulesTest : AppHost() {

    private val repository: IRepository get() = GlobalContext.get().get()

    /**
     * Expects the call to fail with ApiException and returns its message; a call that succeeds
     * leaves null, and the cast then throws, failing the test.
     */
    private fun apiError(block: suspend () -> Unit): String? =
        (runCatching { waitFor(block) }.exceptionOrNull() as ApiException).message

    @Test
    fun aClientErrorShowsTheServersMessageOrItsFirstDetail() {
        assertEquals("Неверный email или пароль", apiError { repository.login("seller@elrevel.ru", "wrong") })
        // A failed login saves no token.
        assertNull(credentialManager.getToken())
        assertEquals(
            "Пользователь с таким email уже зарегистрирован",
            apiError { repository.registerSolarStaff("seller@elrevel.ru", "Another123") }
        )
    }

    @Test
    fun anUnknownTokenLogsOutAndTellsTheApp() {
        // A proxy in front of the server may refuse with a body that is no JSON.
        val proxy = plainRefusal()
        useNetworkSwitch()
        // There are two rounds: with no port the stub server refuses with its own reply, and with
        // the proxy's port the refusal body is plain text; both rounds must end in a logout.
        for ((port, message) in listOf(null to "Требуется авторизация", proxy.address.port to "Ошибка соединения")) {
            network.port = port
            // The token is saved again each round, because the round before cleared it.
            credentialManager.saveToken("no-such-token")
            var event: BusEvent? = null
            // Subscribing before the call means the LogOut event is not missed; first takes the
            // earliest event posted.
            MainScope().launch { event = GlobalContext.get().get<FlowBus>().event.first() }
            assertEquals(message, apiError { repository.updateUser() })
            waitUntil("LogOut event") { event != null }
            assertEquals(BusEvent.LogOut, event)
            assertNull(credentialManager.getToken())
        }
        proxy.stop(0)
    }

    /** An HTTPS server as elrevel.ru on a free port that answers every call with a plain-text 401. */
    private fun plainRefusal(): HttpsServer {
        // Port 0 takes any free port on loopback.
        return HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(StubServer.sslContext("target/stub/keystore.p12"))
            createContext("/") { exchange ->
                val body = "<html>401 Unauthorized</html>".toByteArray()
                exchange.sendResponseHeaders(401, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    @Test
    fun monthRangesCoverWholeMonths() {
        // Month index 1 is February here, and 2024 is a leap year, so the range ends on the 29th;
        // index 11 gives December.
        assertEquals(DateRange("2024-02-01", "2024-02-29"), TimeUtil().getMonthRange(1, 2024))
        assertEquals(DateRange("2023-12-01", "2023-12-31"), TimeUtil().getMonthRange(11, 2023))
    }

    @Test
    fun theFilterCountCountsGroupsThatAreSet() {
        // An empty list counts as a group left unset.
        assertEquals(0, FilterInfo(platforms = emptyList()).activeCount)
        assertEquals(2, FilterInfo(isPromo = false, platforms = listOf("a", "b")).activeCount)
        assertEquals(2, FilterInfo(releaseYears = listOf("2020"), publishers = listOf("p")).activeCount)
    }
}
