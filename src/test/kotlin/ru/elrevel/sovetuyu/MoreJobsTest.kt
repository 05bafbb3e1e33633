/*
 * Runs whole user jobs from app start against the stub server: monthly statistics and a cancelled
 * month request, profile payout, support themes, the update prompt, and push notifications and
 * tokens. Each test logs in through the repository or a stub account, launches through AppHost,
 * and reads the screen as visible fragments and their texts. withStub sets a system property for
 * one test and puts the old value back, and deliverPush feeds the push service a message and
 * returns the one notification posted.
 */
package ru.elrevel.sovetuyu

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetAddress
import java.net.ServerSocket
import ru.talmelia.common_ui.pages.statistic.StatisticFragment
import ru.talmelia.shared.repo.IRepository

/** Statistics, profile, support, update prompt and push, each run from the start as a user runs it. */
class MoreJobsTest : AppHost() {

    /**
     * Resolved from the global Koin context on each access, because that context is stopped after
     * each test.
     */
    private val repository: IRepository get() = GlobalContext.get().get()

    // ---- the jobs

    @Test
    fun statisticsCountWhatHappenedThisMonthAndLoadTheMonthBefore() {
        // Lets the test point the app's calls at another port later on.
        useNetworkSwitch()
        val email = "more-stats@elrevel.ru"
        waitFor { repository.register("ELREV1", email, "Stats123") }
        // The activation code is read from the stub server's outbox for this email.
        waitFor { repository.activate(email, mailedCode(email)) }
        // Opening the referral link as a customer creates an event this month for the statistics
        // to show.
        customerOpens(waitFor { repository.getReferralLink("of-music") }.url)
        openTab("Статистика")
        waitUntil("offer row") { "Музыка Плюс" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("59 ₽", "1 пер.", "Активация пробного периода")))
        clickText("Прошлый месяц")
        waitUntil("last month") { "Музыка Плюс" !in texts() && "0" in texts() }

        // Last month asked of a server that never answers, then this month: the cancelled request
        // ends without showing a failure over the newer one's loading.
        clickText("Этот месяц")
        waitUntil("this month") { "Музыка Плюс" in texts() }
        // A loopback socket that accepts connections but never answers, so a request sent to it
        // hangs until the app drops it.
        ServerSocket(0, 5, InetAddress.getLoopbackAddress()).use { silent ->
            network.port = silent.localPort
            find<View>(R.id.prevMonth).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Blocks until the previous-month request connects.
            silent.accept().use { previous ->
                previous.soTimeout = 10_000
                find<View>(R.id.currentMonth).performClick()
                // read returns -1 once the app closes the connection; the ten-second read timeout
                // bounds the wait.
                while (previous.getInputStream().read() >= 0) Unit // until the cancelled request hangs up
            }
            shadowOf(Looper.getMainLooper()).idle()
            // The newer request also goes to the silent port, so its progress indicator must still
            // show with no failure drawn over it; single also requires exactly one
            // StatisticFragment.
            assertTrue(screen(), fragments().filterIsInstance<StatisticFragment>().single().requireView().findViewById<View>(R.id.progress).isShown)
        }
    }

    @Test
    fun profileShowsTheUserAndWithdrawsThePayout() {
        logIn("payout@elrevel.ru", "Payout123")
        openTab("Профиль")
        waitUntil("amount") { "500 ₽" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("payout@elrevel.ru", "ООО «Эльревел»", "ELREV1", "Версия 1.1.3.21")))
        click(R.id.withdraw)
        waitFront("SuccessPayoutBottomSheet")
        assertTrue(texts().toString(), "0 ₽" in texts())
        // The sheet has its own window, so its button is searched from the sheet's root.
        clickText("ОК", sheet())
        var snackbars = 0
        // The listener is set after the first withdrawal, so only snackbars from the second one
        // are counted.
        find<CoordinatorLayout>(R.id.clSnack).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { snackbars++ }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        click(R.id.withdraw)
        waitUntil("nothing left") { "Нет средств для вывода" in texts() }
        // Leaves time for a second snackbar, should one come.
        settle(1500)
        assertEquals("one snackbar for one error", 1, snackbars)
    }

    @Test
    fun supportThemesAnswerInsideOrOpenTheFeedbackFormWithTheTheme() {
        logIn("seller@elrevel.ru", "Seller123")
        launch()
        waitUntil("support icon") { find<View>(R.id.faq).isShown }
        click(R.id.faq)
        // A theme with an inline answer shows that answer in an alert dialog.
        clickText("Когда придут выплаты?", sheet())
        assertEquals("Выплаты приходят в течение трёх рабочих дней после вывода средств.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        answerDialog()
        click(R.id.faq)
        clickText("Сообщить о проблеме", sheet())
        // A theme without one opens the feedback page with the theme as a query parameter.
        assertEquals("https://elrevel.ru/feedback?theme=Сообщить о проблеме", nextStartedIntent()?.data.toString())
    }

    @Test
    fun newerBuildIsOfferedAndNotNowSkipsItForTheNextStart() = withStub("stub.latestBuild", "22") {
        launch()
        waitFront("UpdateFragment")
        click(R.id.update)
        assertEquals("market://details?id=ru.elrevel.sovetuyu", nextStartedIntent()?.data.toString())
        // Not now closes the prompt at once, and after a restart it stays away, so the skip
        // outlives the activity.
        click(R.id.not_now)
        assertFalse(screen(), "UpdateFragment" in inFront())
        restart()
        // The intro shows here because no one is logged in.
        waitFront("IntroFragment")
        settle(1500)
        assertFalse(screen(), "UpdateFragment" in inFront())
    }

    @Test
    fun pushPostsANotificationWhoseTapOpensTheOfferOnce() {
        logIn("seller@elrevel.ru", "Seller123")
        val notification = deliverPush("offer_id", "of-taxi")
        assertEquals("push", notification.channelId)
        // Launching with the notification's saved intent does what a tap would.
        launch(shadowOf(notification.contentIntent).savedIntent)
        waitFront("OfferDetailsFragment")
        settle(1500)
        // After settling, only one offer screen is among the activity's fragments, so the tap
        // opens it once.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.javaClass.simpleName == "OfferDetailsFragment" })
        assertTrue(texts().toString(), "Такси Город" in texts())
    }

    @Test
    fun pushTokenIsSentWhileLoggedIn() {
        logIn("seller@elrevel.ru", "Seller123")
        Robolectric.buildService(SovetuyuPushService::class.java).create().get().onNewToken("more-token-1")
        // Each check fetches the stub server's record again until the token shows up.
        waitUntil("token recorded") { "more-token-1" in customerOpens("https://elrevel.ru/recorded") }
    }

    // ---- rules, branches and error paths the jobs rest on

    @Test
    fun demoAccountGetsTheBuiltInSampleStatistics() {
        logIn("reviewer@demo-two.example", "Demo12345")
        openTab("Статистика")
        waitUntil("sample") { "Активация пробного периода." in texts() }
        assertTrue(texts().toString(), "81 ₽" in texts())
    }

    @Test
    fun payoutSetupOpensFromTheProfileAndReselectingTheTabReturnsToIt() {
        logIn("setup@elrevel.ru", "Setup123")
        openTab("Профиль")
        // Without a payout setup, the profile shows the setup block in place of the withdraw
        // button.
        waitUntil("setup block") { find<View>(R.id.setupBlock).isShown }
        assertFalse(find<View>(R.id.withdraw).isShown)
        click(R.id.setupBlock)
        waitFront("PayoutSetupFragment")
        // Reselecting the profile tab returns to the profile, leaving it innermost.
        clickText("Профиль")
        assertEquals(screen(), "OAProfileFragment", inFront().last())
    }

    @Test
    fun withoutThemesTheSupportIconOpensTheUsersFeedbackUrl() = withStub("stub.noThemes", "true") {
        logIn("seller@elrevel.ru", "Seller123")
        launch()
        waitUntil("support icon") { find<View>(R.id.faq).isShown }
        click(R.id.faq)
        // With no themes, no sheet opens: the icon starts a view intent for the feedback page
        // directly.
        val page = nextStartedIntent()!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://elrevel.ru/feedback", page.data.toString())
    }

    @Test
    fun companyWithoutSupportHasNoSupportIcon() {
        logIn("setup@elrevel.ru", "Setup123")
        launch()
        waitFront("OffersFragment")
        // Gives the support icon time to appear before checking that it does not.
        settle(1000)
        assertFalse(find<View>(R.id.faq).isShown)
    }

    @Test
    fun requiredUpdateCannotBeSkipped() = withStub("stub.latestBuild", "22") {
        // Nested: both properties hold inside, and each is put back on leaving.
        withStub("stub.updateRequired", "true") {
            launch()
            waitFront("UpdateFragment")
            assertFalse(find<View>(R.id.not_now).isShown)
        }
    }

    @Test
    fun productPushOpensTheProduct() {
        logIn("seller@elrevel.ru", "Seller123")
        // An offer push is posted first, and the product push that follows is the one launched.
        deliverPush("offer_id", "of-taxi")
        launch(shadowOf(deliverPush("product_id", "pr-farm").contentIntent).savedIntent)
        waitFront("ProductDetailsFragment")
        assertTrue(texts().toString(), "Весёлая ферма" in texts())
    }

    // ---- helpers

    private fun openTab(title: String) {
        // Launches from the start, so a caller logs in first when the tab needs a user.
        launch()
        waitFront("CatalogFragment")
        clickText(title)
    }

    /** The window of the bottom sheet in front. */
    private fun sheet(): View {
        waitUntil("sheet") { fragments().any { it is DialogFragment } }
        // The last visible dialog fragment is the sheet in front.
        return (fragments().last { it is DialogFragment } as DialogFragment).dialog!!.window!!.decorView
    }

    private fun withStub(key: String, value: String, block: () -> Unit) {
        val old = System.getProperty(key)
        System.setProperty(key, value)
        // A property absent before is cleared rather than set to empty, so later tests see it
        // unset.
        try { block() } finally { if (old == null) System.clearProperty(key) else System.setProperty(key, old) }
    }

    /** Hands the push service a message as it arrives (a notification block and data); returns what was posted. */
    private fun deliverPush(type: String, payload: String): Notification {
        // The gcm.n keys form the notification block; the subject keys are the data naming what to
        // open.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Новое предложение")
            putString("gcm.n.body", "Загляните в приложение")
            putString("subject_type", type)
            putString("subject_payload", payload)
        })
        // A fresh service instance handles each message.
        Robolectric.buildService(SovetuyuPushService::class.java).create().get().onMessageReceived(message)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single requires exactly one posted notification and throws otherwise.
        return shadowOf(manager).allNotifications.single()
    }
}
