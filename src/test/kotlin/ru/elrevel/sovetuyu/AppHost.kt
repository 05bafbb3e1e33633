package ru.elrevel.sovetuyu

import android.app.AlertDialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import ru.talmelia.common_ui.CommonActivity
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IHostProvider
import ru.talmelia.shared.repo.IRepository
import stubserver.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app's host for tests and the start: Robolectric creates SovetuyuApp from the manifest,
 * the replacement server answers as the app's host, and the main looper is run until a screen
 * settles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppHost {

    lateinit var controller: ActivityController<out CommonActivity>
    val activity: CommonActivity get() = controller.get()

    @Before
    fun startHost() {
        StubServer.start()
        installProviders()
    }

    /** Android creates the manifest's content providers at the start; Robolectric leaves them out. */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    @After
    fun stopApp() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        stopKoin()
    }

    /** Logs in through the app's own repository, as the login screen would, before the start. */
    fun logIn(email: String, password: String) = waitFor {
        GlobalContext.get().get<IRepository>().login(email, password)
    }

    val credentialManager: ICredentialManager get() = GlobalContext.get().get()

    /** Starts SplashActivity, or [type] (a test's own CommonActivity, e.g. of another AppType). */
    fun launch(intent: android.content.Intent? = null, type: Class<out CommonActivity> = SplashActivity::class.java): CommonActivity {
        controller = Robolectric.buildActivity(type, intent).setup()
        settle()
        return activity
    }

    /**
     * Runs the main looper until [done] holds, while the app's network calls go on. The looper's
     * clock moves on as a device's would, so the app's delays (debounce, polling) come due.
     */
    fun waitUntil(what: String = "condition", seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: ${screen()}")
            pass(20)
        }
    }

    /** Lets [millis] go by on the wall clock and on the looper's clock, so delays and polls run as on a device. */
    private fun pass(millis: Long) {
        Thread.sleep(millis)
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis))
    }

    /** Runs a suspending call of the app's code to its end, keeping the main looper going. */
    fun <T> waitFor(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        waitUntil("call") { result != null }
        return result!!.getOrThrow()
    }

    /** Lets the main looper and the network quiet down: the screen has stopped changing. */
    fun settle(quietMillis: Long = 600) {
        var last = screen()
        var since = System.currentTimeMillis()
        val end = since + 20_000
        while (System.currentTimeMillis() - since < quietMillis && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            pass(30)
            val now = screen()
            if (now != last) { last = now; since = System.currentTimeMillis() }
        }
    }

    /** The fragments in front, innermost last. */
    fun fragments(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    fun inFront(): List<String> = fragments().map { it.javaClass.simpleName }

    fun texts(view: View? = activity.window?.decorView): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun screen(): String = if (!::controller.isInitialized) "" else "${inFront()} ${texts()}"

    fun <V : View> find(id: Int): V = fragments().lastOrNull { it.view?.findViewById<V>(id)?.isShown == true }
        ?.view?.findViewById(id) ?: activity.findViewById(id)

    fun click(id: Int) {
        find<View>(id).performClick()
        settle()
    }

    /** Clicks the view showing [text]; a dialog's window is searched when its [root] is given. */
    fun clickText(text: String, root: View = activity.window.decorView) {
        fun search(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { search(view.getChildAt(it)) }
            else -> null
        }
        val view = search(root) ?: throw AssertionError("no \"$text\" on ${screen()}")
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    fun type(id: Int, text: String) {
        find<TextView>(id).text = text
        settle(200)
    }

    fun waitFront(name: String) = waitUntil(name) { name in inFront() }

    /** The list pulled down as a finger does: the spinner shows and the layout's listener is told. */
    fun pullToRefresh() = find<SwipeRefreshLayout>(R.id.swipeRefresh).let { swipe ->
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * The app's host name; while [down], it names no host, so every call fails to connect. A [port]
     * sends the calls to another server on this machine.
     */
    class NetworkSwitch : IHostProvider {
        var down = false
        var port: Int? = null
        override val host get() = if (down) "elrevel.invalid" else "elrevel.ru" + (port?.let { ":$it" } ?: "")
        override val hosts get() = emptyList<String>()
        override fun setHost(host: String) {}
    }

    val network = NetworkSwitch()

    /** Puts [network] in place of the app's host provider. */
    fun useNetworkSwitch() = loadKoinModules(module { single<IHostProvider> { network } })

    /** The back key: Android calls the activity's onBackPressed (targetSdk 34, no back callback opt-in). */
    fun back() {
        @Suppress("DEPRECATION") activity.onBackPressed()
        settle()
    }

    /** The dialog on top answers with its positive (or negative) button. */
    fun answerDialog(positive: Boolean = true) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() ?: throw AssertionError("no dialog on ${screen()}")
        dialog.getButton(if (positive) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        settle()
    }

    fun nextStartedIntent(): Intent? = shadowOf(activity).nextStartedActivity

    /** The text the app last shared (through the chooser, or sent directly). */
    fun sharedText(): String {
        val chooser = nextStartedIntent() ?: throw AssertionError("nothing shared on ${screen()}")
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: chooser
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /** The app closed and started again, as a user does. */
    fun restart() {
        controller.pause().stop().destroy()
        launch()
    }

    /** What a customer does from outside the app: opens a url on the replacement server. */
    fun customerOpens(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /** The code in the last mail the replacement server sent to [email]. */
    fun mailedCode(email: String): String {
        val mails = Json.parseToJsonElement(customerOpens("https://elrevel.ru/outbox/$email")).jsonArray
        return mails.last().jsonObject["code"]!!.jsonPrimitive.content
    }

    fun savePng(file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
