/*
 * Runs the shared logic layer under Robolectric with no screens. Before each test the server
 * starts, and KoinIOS builds the dependency graph from the in-memory prefs and hosts declared here
 * and a no-op analytics tracker. After each test stopKoin tears the graph down, so the next
 * initKoin starts clean. The tests reach the graph through GlobalContext or the KoinIOS accessors.
 * They wait by idling the main looper, where the MainScope coroutines run.
 */
package ru.elrevel.sovetuyu

import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talmelia.common_ui.utils.TimeUtil
import ru.talmelia.shared.Greeting
import ru.talmelia.shared.di.KoinIOS
import ru.talmelia.shared.repo.IHostProvider
import ru.talmelia.shared.repo.IPrefsProvider
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.repo.Key
import ru.talmelia.shared.ui.debug.DebugViewEvent
import ru.talmelia.shared.ui.debug.DebugViewModel
import ru.talmelia.shared.utils.Event
import ru.talmelia.shared.utils.IAnalyticsTracker
import stubserver.StubServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The logic layer as another front end calls it: KoinIOS starts the shared graph with the
 * caller's providers, DebugViewModel switches hosts and logs in by token, Greeting greets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherFrontEndsTest {

    /**
     * Keeps prefs in a map; a key never saved reads as null.
     */
    private class Prefs : IPrefsProvider {
        val values = mutableMapOf<Key, String?>()
        override fun save(key: Key, value: String?) { values[key] = value }
        override fun get(key: Key) = values[key]
    }

    /**
     * Starts on the first of its two hosts and reports whatever setHost stored last.
     */
    private class Hosts : IHostProvider {
        private var current = "elrevel.ru"
        override val host get() = current
        override val hosts = listOf("elrevel.ru", "test.elrevel.ru")
        override fun setHost(host: String) { current = host }
    }

    private val hosts = Hosts()
    private val koin = KoinIOS()

    @Before
    fun start() {
        StubServer.start()
        // Each test gets a fresh Prefs, so no token saved by an earlier test is there.
        koin.initKoin(hosts, AppInfoProvider(), Prefs(), TimeUtil(), object : IAnalyticsTracker {
            override fun logEvent(event: Event) {}
        })
    }

    @After
    fun stop() = stopKoin()

    /**
     * Polls for up to 15 seconds; each round idles the main looper to run the work posted there,
     * and check throws IllegalStateException once the limit passes.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun logIn(email: String, password: String) {
        var done = false
        // MainScope dispatches to the main looper, so the login runs only while waitUntil idles
        // it.
        MainScope().launch {
            GlobalContext.get().get<IRepository>().login(email, password); done = true
        }
        waitUntil { done }
    }

    /**
     * Reads the server's record of the requests it has received, as text.
     */
    private fun recorded() = java.net.URL("https://elrevel.ru/recorded").readText()

    @Test
    fun sendPushTokenSendsOnlyWhenLoggedIn() {
        // A token sent before login must not reach the server, while the one sent after must.
        koin.sendPushToken("token-before-login")
        logIn("plain@elrevel.ru", "Plain123")
        koin.sendPushToken("token-after-login")
        waitUntil { "token-after-login" in recorded() }
        // Checked only after the later token arrived, so an earlier send would already be on
        // record.
        assert("token-before-login" !in recorded())
    }

    @Test
    fun debugLogsInByTokenAndSwitchesHosts() {
        val model = DebugViewModel()
        val events = mutableListOf<DebugViewEvent>()
        model.onNewEvent = { events += it }
        // The first event after a blank and an unknown token is the authorization-required error.
        model.authByToken("   ")
        model.authByToken("no-such-token")
        waitUntil { events.isNotEmpty() }
        assertEquals(DebugViewEvent.Error("Требуется авторизация"), events.removeAt(0))

        logIn("plain@elrevel.ru", "Plain123")
        // The token stored by the login is fed back through the debug model to log in by token.
        val token = koin.credentialManager().getToken()!!
        model.authByToken(token)
        waitUntil { events.isNotEmpty() }
        assertEquals(DebugViewEvent.AuthByToken, events.removeAt(0))

        // Switching hosts emits exactly one event, and the graph's host provider then reports the
        // new host.
        model.setHost("test.elrevel.ru")
        waitUntil { events.isNotEmpty() }
        assertEquals(DebugViewEvent.HostChanged, events.single())
        assertEquals("test.elrevel.ru", koin.hostProvider().host)
    }

    @Test
    fun greetingNamesThePlatform() = assertEquals("Hello, Android 35!", Greeting().greeting())
}
