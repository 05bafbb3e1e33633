/*
 * Drives the offer screens end to end on the launched app. Each test logs in, waits for the offer
 * list and then acts as a seller, while customerOpens plays the customer by opening the links the
 * app shows. The helpers depend on one order: start runs first, and openOffer scrolls a title into
 * view before tapping it. qrText reads back the QR image in front, so a test can hand it to the
 * customer or compare it with what was shared. Payment flows end in payAndSeeTheCode, which checks
 * the shown code against the mailed one.
 */
package ru.elrevel.sovetuyu

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.utils.PrimaryButton

/** The offer jobs of issue 8, run from SplashActivity against the replacement server. */
class OfferJobsTest : AppHost() {

    @Test
    fun browseOffers() {
        start()
        // The tag row leads with the all-tags chip; first() throws on an empty row, so this also
        // asserts that the tags have loaded.
        assertEquals("Все", texts(find(R.id.tags)).first())

        // Choosing a tag narrows the list: an offer of that tag stays while an offer of another
        // tag leaves.
        clickText("Кино 2")
        waitUntil("tag Кино") { "Кино Онлайн" in texts() && "Музыка Плюс" !in texts() }

        // Going back to all tags first keeps the search result below from also being narrowed by
        // the tag.
        clickText("Все")
        type(R.id.searchView, "такси")
        waitUntil("search") { "Такси Город" in texts() && "Кино Онлайн" !in texts() }
        // Tapping the search icon with a query entered clears it, which brings back the offers the
        // search had hidden.
        click(R.id.searchIcon)
        waitUntil("cleared search") { "Музыка Плюс" in texts() }

        // Scrolling to the last row asks for the next page; the adapter holds 112 rows only once
        // that page is appended.
        scrollToEnd()
        waitUntil("next page") { offers().adapter!!.itemCount == 112 }
        // A second scroll brings the newly appended tail into view, so its last offer can be read
        // among the shown texts.
        scrollToEnd()
        assertTrue(texts().toString(), "Архивный оффер 105" in texts())
    }

    @Test
    fun shareAnOffer() {
        start()
        openOffer("Музыка Плюс")
        assertTrue(texts().toString(), texts().containsAll(listOf("Музыка Плюс", "За активацию", "За продление")))
        // The QR holds the offer's referral link; sharing must hand out exactly the same string.
        val url = qrText()
        assertTrue(url, url.startsWith("https://elrevel.ru/r/"))
        clickText("Поделиться ссылкой")
        assertEquals(url, sharedText())
    }

    @Test
    fun plainPromoCode() {
        start()
        openOffer("Кино Онлайн")
        // The promo-code button stays disabled until a customer has followed the offer's link.
        assertFalse(button(R.id.plainPromocode).isEnabled)
        // Opening the decoded QR as the customer counts as following; the app learns of it by
        // polling, so the enabled state is waited for rather than asserted.
        customerOpens(qrText())
        waitUntil("follow") { button(R.id.plainPromocode).isEnabled }
        clickText("Получить промокод")
        waitFront("PlainPromocodeFragment")
        val code = find<TextView>(R.id.promocode).text.toString()
        assertTrue(code, code.startsWith("KINO-"))
        // The code must show up in the server's record of requests, which is read again on each
        // check until it does.
        waitUntil("shown") { code in customerOpens("https://elrevel.ru/recorded") }
        click(R.id.share)
        assertEquals(code, sharedText())
        // Closing the code screen asks first; answering yes returns to the offer list.
        click(R.id.close)
        answerDialog(true)
        assertEquals("OffersFragment", inFront().last())
    }

    @Test
    fun sellPromoCodeAndBuyKey() {
        start()
        openOffer("Такси Город")
        customerOpens(qrText())
        waitUntil("follow") { button(R.id.sellPromocode).isEnabled }
        clickText("Продать промокод")
        payAndSeeTheCode()

        // Leaving the shown code asks first; confirming returns to the list, so the key offer can
        // be opened next.
        back(); answerDialog(true)
        // The key offer reaches the same sell screen through its buy button, with no follow step.
        openOffer("Ключ «Звёздный путь»")
        clickText("Купить ключ")
        waitFront("SellPromocodeFragment")
        // Declining the close dialog keeps the payment screen, so the same order can still be
        // paid.
        click(R.id.close)
        answerDialog(false)
        payAndSeeTheCode()
    }

    @Test
    fun offerWebSite() {
        start()
        openOffer("Музыка Плюс")
        clickText("Перейти на сайт")
        waitFront("FragmentWebQr")
        // The site QR holds a fixed link for this offer, and sharing hands out the same link.
        assertEquals("https://elrevel.ru/w/of-music", qrText())
        clickText("Поделиться ссылкой")
        assertEquals("https://elrevel.ru/w/of-music", sharedText())
        // This screen closes without a dialog and goes back one level, to the offer's details.
        click(R.id.close)
        assertEquals("OfferDetailsFragment", inFront().last())
    }

    @Test
    fun leavingAFollowedOfferAsksAndAnUnfinishedOneReopens() {
        start()
        openOffer("Кино Онлайн")
        customerOpens(qrText())
        waitUntil("follow") { button(R.id.plainPromocode).isEnabled }
        // Leaving a followed offer asks first; declining keeps its details in front.
        click(R.id.backBtn)
        answerDialog(false)
        assertEquals("OfferDetailsFragment", inFront().last())

        // A restart reopens the unfinished offer together with its follow state, not the list.
        restart()
        waitFront("OfferDetailsFragment")
        waitUntil("reopened offer") { "Кино Онлайн" in texts() && button(R.id.plainPromocode).isEnabled }
        // Once leaving is confirmed the offer is no longer kept, so neither the screen nor a later
        // restart brings it back.
        back()
        answerDialog(true)
        assertFalse(inFront().toString(), "OfferDetailsFragment" in inFront())
        restart()
        assertFalse(inFront().toString(), "OfferDetailsFragment" in inFront())
    }

    // ---- the rules, branches and error paths the jobs rest on

    @Test
    fun searchWithoutMatchShowsTheEmptyState() {
        start()
        // A query that matches no offer replaces the rows with the empty-state text.
        type(R.id.searchView, "нет такого")
        waitUntil("empty state") { "Ничего не найдено" in texts() }
        assertFalse("Музыка Плюс" in texts())
    }

    @Test
    fun aFailedLoadShowsTheErrorAndPullToRefreshReloads() {
        // The network switch goes in before login and launch; it is turned off after login, so the
        // stored login stays and only the first list load fails.
        useNetworkSwitch()
        logIn(EMAIL, PASSWORD)
        network.down = true
        launch()
        waitUntil("error state") { "Не удалось загрузить данные" in texts() }
        network.down = false
        // Once the network is back the reload is started by the pull; the wait needs both the
        // offers back and the error text gone.
        pullToRefresh()
        waitUntil("reloaded") { "Музыка Плюс" in texts() && "Не удалось загрузить данные" !in texts() }
    }

    @Test
    fun aRefundedOrRevokedOrderShowsWhyAndClosesToTheOffer() {
        start()
        openOffer("Ключ «Звёздный путь»")
        // Each pass opens a fresh sell screen, and the customer opens the payment link with a
        // suffix that ends the order by refund or by revoke, each with its own reason.
        for ((action, reason) in listOf("refund" to "Оплата возвращена клиенту", "revoke" to "Заказ отменён")) {
            clickText("Купить ключ")
            waitFront("SellPromocodeFragment")
            customerOpens(qrText() + "/" + action)
            waitFront("OrderErrorFragment")
            assertTrue(texts().toString(), reason in texts())
            // An error closes straight to the offer's details with no dialog, so the next pass can
            // buy again.
            click(R.id.close)
            assertEquals("OfferDetailsFragment", inFront().last())
        }
    }

    @Test
    fun aTakenPromoCodeOrAStartedPaymentReopensAtTheNextStart() {
        start()
        openOffer("Кино Онлайн")
        customerOpens(qrText())
        waitUntil("follow") { button(R.id.plainPromocode).isEnabled }
        clickText("Получить промокод")
        waitFront("PlainPromocodeFragment")
        val code = find<TextView>(R.id.promocode).text.toString()
        // More than one 3-second follow-info poll passes before the restart.
        runFor(seconds = 5)
        restart()
        waitFront("PlainPromocodeFragment")
        // After the restart the same code shows, not a new one.
        assertEquals(code, find<TextView>(R.id.promocode).text.toString())

        back()
        answerDialog(true)
        openOffer("Такси Город")
        customerOpens(qrText())
        waitUntil("follow") { button(R.id.sellPromocode).isEnabled }
        clickText("Продать промокод")
        waitFront("SellPromocodeFragment")
        val payment = qrText()
        runFor(seconds = 5)
        restart()
        waitFront("SellPromocodeFragment")
        // The payment QR after the restart equals the one before, so the started payment is
        // resumed rather than made anew.
        assertEquals(payment, qrText())
    }

    /** The customer pays by the payment QR; the code the replacement mails them shows. */
    private fun payAndSeeTheCode() {
        waitFront("SellPromocodeFragment")
        // Opening the payment QR as the customer stands for paying, and the app then moves on to
        // the code screen.
        customerOpens(qrText())
        waitFront("PlainPromocodeFragment")
        // mailedCode reads what the server sent to this class's account.
        assertEquals(mailedCode(EMAIL), find<TextView>(R.id.promocode).text.toString())
    }

    /**
     * The stored login skips the intro, and waiting for a known offer means the first page is
     * shown before a test acts.
     */
    private fun start() {
        logIn(EMAIL, PASSWORD)
        launch()
        waitUntil("offers") { "Музыка Плюс" in texts() }
    }

    private fun offers(): RecyclerView = find(R.id.offers)

    private fun openOffer(title: String) {
        // Scrolls through positions 0 to 6, one per pass, until the title is among the shown
        // texts; later passes do nothing. A title at row 5 is reached after six scrolls, but an
        // offer further down is never scrolled to.
        for (position in 0 until 7) if (title !in texts()) offers().scrollToPosition(position).also { settle(100) }
        clickText(title)
        waitFront("OfferDetailsFragment")
    }

    private fun button(id: Int): PrimaryButton = find(id)

    /** The text of the QR code in front, read back from its bitmap (a bare code: its finder search can miss one in a hundred). */
    private fun qrText(): String {
        // The image may be set later than the screen; waiting for a bitmap keeps the cast below
        // from failing.
        waitUntil("QR image") { (find<ImageView>(R.id.qrCode).drawable as? BitmapDrawable)?.bitmap != null }
        val bitmap = (find<ImageView>(R.id.qrCode).drawable as BitmapDrawable).bitmap
        // getPixels fills one ARGB int per pixel, row by row, with a stride equal to the width,
        // which is the layout RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // decode throws when no code is found, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /** Lets [seconds] pass on the app's clock (the offer's follow-info poll runs every 3 s). */
    private fun runFor(seconds: Long) {
        // The deadline is taken on SystemClock.uptimeMillis, so the wait ends only after that much
        // time has passed on that clock.
        val until = SystemClock.uptimeMillis() + seconds * 1000
        waitUntil("$seconds s", seconds = 30) { SystemClock.uptimeMillis() >= until }
    }

    private fun scrollToEnd() {
        // The last row is at itemCount − 1, for example 99 in a 100-row page; settle then lets the
        // paging load run.
        offers().scrollToPosition(offers().adapter!!.itemCount - 1)
        settle()
    }

    /**
     * The account that start logs in with.
     */
    companion object {
        const val EMAIL = "offers@elrevel.ru"
        const val PASSWORD = "Offers123"
    }
}
