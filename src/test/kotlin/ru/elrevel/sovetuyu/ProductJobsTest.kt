/*
 * Drives the product catalogue end to end. start logs in, launches, opens the products tab and
 * waits for a known title; the tests then tap, type and scroll as a seller, while customerOpens
 * acts for the customer. Views are read in two ways: find searches the whole screen, and front
 * searches only the innermost fragment, which matters once filters, details or orders sit on top
 * of the list. titles and shownInRows read only the rows laid out at that moment, so they follow
 * what is on screen, not the adapter's full count.
 */
package ru.elrevel.sovetuyu

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.pages.products.list.ProductsFragment
import ru.talmelia.common_ui.pages.products.list.sort.SortBottomSheetDialog

/** The product jobs of issue 9, run from SplashActivity against the replacement server. */
class ProductJobsTest : AppHost() {

    @Test
    fun browseProducts() {
        start()
        // Hiding compensation hides it in every laid-out row; showing it again puts it back in
        // each of them, so the count equals childCount.
        click(R.id.hideCompensation)
        assertEquals(0, shownInRows(R.id.compensation))
        click(R.id.hideCompensation)
        assertEquals(products().childCount, shownInRows(R.id.compensation))

        clickText("Стратегии 2")
        // A tag keeps only its own products, in the order the server gives.
        waitUntil("tag") { titles() == listOf("Империя стратега", "Битва флотов") }
        clickText("Все")
        type(R.id.searchView, "ферм")
        waitUntil("search") { titles() == listOf("Весёлая ферма") }
        click(R.id.searchIcon)
        // Clearing the search reloads from the first page of 100 rows; scrolling to row 99 fetches
        // the next page, which adds 12 to make 112.
        waitUntil("first page") { products().adapter!!.itemCount == 100 }
        products().scrollToPosition(99)
        waitUntil("next page") { products().adapter!!.itemCount == 112 }

        // A refresh drops the appended page: once refreshing ends, the adapter is back to the
        // first 100 rows.
        pullToRefresh()
        waitUntil("refreshed to the first page") {
            !find<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing && products().adapter!!.itemCount == 100
        }
    }

    @Test
    fun sortProducts() {
        start()
        click(R.id.sort)
        // The sheet lists a heading and then three orders.
        assertEquals(listOf("Сортировка", "Сначала дешевле", "Сначала дороже", "Без сортировки"), texts(sheet()))
        // Each choice changes which product leads the list and the label beside the sort button.
        clickText("Сначала дороже", sheet())
        waitUntil("price down") { titles().first() == "Ночной гонщик" }
        assertEquals("Дороже", find<TextView>(R.id.sortType).text.toString())
        click(R.id.sort)
        clickText("Сначала дешевле", sheet())
        waitUntil("price up") { titles().first() == "Головоломки Плюс" }
        assertEquals("Дешевле", find<TextView>(R.id.sortType).text.toString())
        click(R.id.sort)
        clickText("Без сортировки", sheet())
        waitUntil("no sort") { titles().first() == "Галактика: Пробуждение" }
        assertEquals("По умолчанию", find<TextView>(R.id.sortType).text.toString())
    }

    @Test
    fun filterProducts() {
        start()
        click(R.id.filterBtn)
        waitFront("FiltersFragment")
        // Reset drops the chosen value, so the OS count is hidden again.
        choose(R.id.osItem, "xb", "Xbox Series X")
        click(R.id.reset)
        assertFalse(front<View>(R.id.osCount).isShown)

        press(R.id.switchPromo)
        choose(R.id.osItem, "xb", "Xbox Series X")
        choose(R.id.yearsItem, "2024", "2024")
        choose(R.id.publishersItem, "Быстр", "Быстрые колёса")
        choose(R.id.platformsItem, "Play", "PlayStation Store")
        // Each of the four rows shows exactly one chosen value.
        for (count in listOf(R.id.osCount, R.id.yearsCount, R.id.publishersCount, R.id.platformsCount)) {
            assertEquals("Выбрано: 1", front<TextView>(count).text.toString())
            assertTrue(front<View>(count).isShown)
        }
        click(R.id.show)
        waitUntil("filtered") { titles() == listOf("Ночной гонщик") }
        // 5 matches the promo switch plus the four single choices.
        assertEquals("5", find<TextView>(R.id.filterCounter).text.toString())
    }

    @Test
    fun productDetails() {
        start()
        openProduct("Весёлая ферма")
        assertEquals("Цена: 499 ₽", front<TextView>(R.id.price).text.toString())
        assertEquals("Выращивайте урожай и стройте ферму.", front<TextView>(R.id.details).text.toString())
        assertEquals("50 ₽", front<TextView>(R.id.compensation).text.toString())
        // Tapping the amount hides it on the details screen, and the show control brings it back.
        click(R.id.compensation)
        assertFalse(front<View>(R.id.compensation).isShown)
        click(R.id.showCompensation)
        assertTrue(front<View>(R.id.compensation).isShown)

        // The first share needs a dialog answered before the link is shared; the second product's
        // share goes through with none.
        clickText("Поделиться")
        answerDialog()
        val link = sharedText()
        assertTrue(link, link.startsWith("https://elrevel.ru/r/"))
        // Back returns to the list, so the next product opens from there.
        click(R.id.back)
        openProduct("Галактика: Пробуждение")
        clickText("Поделиться")
        assertTrue(sharedText().startsWith("https://elrevel.ru/r/"))
    }

    @Test
    fun buyKey() {
        start()
        openProduct("Весёлая ферма")
        clickText("Купить ключ")
        waitFront("ProductOrderFragment")
        // The order screen shows a payment QR, but the link is taken from share rather than by
        // decoding the image.
        assertNotNull(front<ImageView>(R.id.qrCode).drawable)
        click(R.id.share)
        // Opening the shared link as the customer pays the order, which moves the app to the order
        // info.
        customerOpens(sharedText())
        waitFront("OrderInfoFragment")

        val number = front<TextView>(R.id.orderNumber).text.toString()
        click(R.id.share)
        assertEquals(number, sharedText())
        // Sending again mails the key a second time, so the outbox then holds two mails naming
        // this order number.
        click(R.id.sendAgain)
        waitUntil("key sent again") { mails().count { "Заказ №$number." in it } == 2 }
        click(R.id.report)
        waitFront("FeedbackFragment")
        assertNotNull(front<ImageView>(R.id.qrCode).drawable)
        // The feedback screen closes with no dialog. Closing the order asks: declining keeps the
        // order info, and confirming returns to the product list under the catalog.
        click(R.id.navClose)
        click(R.id.close)
        answerDialog(positive = false)
        assertEquals("OrderInfoFragment", inFront().last())
        click(R.id.close)
        answerDialog()
        assertEquals(listOf("MainNavigationFragment", "CatalogFragment", "ProductsFragment"), inFront())
    }

    // The rules and error paths the jobs rest on.

    @Test
    fun refundedOrRevokedOrderEndsOnItsErrorAndClosesToTheProduct() {
        start()
        openProduct("Весёлая ферма")
        // Each pass starts a new order; the action appended to the payment link ends it by refund
        // or by revoke, and each shows its own subtitle.
        for ((action, message) in listOf("refund" to "Заказ отменён, деньги возвращены", "revoke" to "Заказ отменён")) {
            clickText("Купить ключ")
            waitFront("ProductOrderFragment")
            click(R.id.share)
            customerOpens(sharedText() + "/" + action)
            waitFront("OrderErrorFragment")
            assertEquals(message, front<TextView>(R.id.subtitile).text.toString())
            // Closing goes back to the product's details, ready for the next pass.
            click(R.id.close)
            assertEquals("ProductDetailsFragment", inFront().last())
        }
    }

    @Test
    fun compensationHiddenOnAProductIsHiddenInTheList() {
        start()
        openProduct("Весёлая ферма")
        // Hiding the amount on the details carries back to the list: no row shows it, and the
        // list's toggle now offers to show it.
        click(R.id.compensation)
        click(R.id.back)
        assertEquals(0, shownInRows(R.id.compensation))
        assertEquals("Показать вознаграждение", find<TextView>(R.id.hideType).text.toString())
    }

    @Test
    fun filterStaysUntilATagIsChosenAndAnEmptyResultSaysNothingFound() {
        start()
        click(R.id.filterBtn)
        // With only the promo switch on, a product without a promotion drops out while a promoted
        // one stays.
        press(R.id.switchPromo)
        click(R.id.show)
        waitUntil("promo only") { "Весёлая ферма" !in titles() && "Галактика: Пробуждение" in titles() }
        // A search inside the filtered list that matches nothing shows the error container with
        // the nothing-found text.
        type(R.id.searchView, "ферм")
        waitUntil("nothing found") { find<View>(R.id.errorContainer).isShown }
        assertEquals("Ничего не найдено", find<TextView>(R.id.errorText).text.toString())

        // Reopening the filters shows the promo switch still on.
        click(R.id.filterBtn)
        assertTrue(front<CompoundButton>(R.id.switchPromo).isChecked)
        // Choosing a tag drops the filter: the tag's products all show and the filter counter
        // hides.
        click(R.id.closeIcon)
        clickText("Стратегии 2")
        waitUntil("tag without filter") { titles() == listOf("Империя стратега", "Битва флотов") }
        assertFalse(find<View>(R.id.filterCounter).isShown)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndPullToRefreshReloads() {
        useNetworkSwitch()
        logIn(EMAIL, PASSWORD)
        network.down = true
        launch()
        // Products sit behind a tab, so the tab is opened once the catalog is in front.
        waitFront("CatalogFragment")
        click(R.id.productsTab)
        // The error view is taken from the one products fragment, and the same reference is
        // checked through the reload.
        val error = fragments().filterIsInstance<ProductsFragment>().single().requireView().findViewById<View>(R.id.errorText)
        waitUntil("error state") { error.isShown }
        // The filter lists fail to load as well: the filters open and close without a crash.
        val uncaught = mutableListOf<Throwable>()
        // Exceptions thrown while the filters open on a dead network are collected instead of
        // being lost; the handler is cleared before the assertion.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        click(R.id.filterBtn)
        waitFront("FiltersFragment")
        settle()
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), uncaught)
        click(R.id.closeIcon)
        // Once the network is back the pull reloads; the wait needs a known title back and the
        // error hidden.
        network.down = false
        pullToRefresh()
        waitUntil("reloaded") { "Галактика: Пробуждение" in titles() && !error.isShown }
    }

    /**
     * Products sit behind a catalog tab, so the tab is opened once the catalog is in front, and a
     * known title confirms that the first page loaded.
     */
    private fun start() {
        logIn(EMAIL, PASSWORD)
        launch()
        waitFront("CatalogFragment")
        click(R.id.productsTab)
        waitUntil("products") { "Галактика: Пробуждение" in titles() }
    }

    private fun openProduct(title: String) {
        clickText(title)
        // The wait needs the price shown as well as the details fragment in front.
        waitUntil("details of $title") { "ProductDetailsFragment" in inFront() && front<View>(R.id.price).isShown }
    }

    /** A filter row: opens its list, searches it for [search] down to [value], ticks it and saves. */
    private fun choose(row: Int, search: String, value: String) {
        click(row)
        // Every filter row opens the same list screen.
        waitFront("PlatformsFragment")
        type(R.id.searchView, search)
        // The search must narrow the list to exactly the one value.
        assertEquals(listOf(value), texts(front(R.id.rvList)))
        clickText(value)
        // The tick is read from the front fragment right after the tap.
        assertTrue(front<CompoundButton>(R.id.checkBox).isChecked)
        click(R.id.save)
    }

    /** A switch as a finger presses it: pressed while it is clicked. */
    private fun press(id: Int) = front<CompoundButton>(id).run {
        isPressed = true
        performClick()
        isPressed = false
        // settle lets the effects of the click run before the next step.
        settle()
    }

    /** A view of the screen in front (the innermost fragment). */
    private fun <V : View> front(id: Int): V = fragments().last().requireView().findViewById(id)

    private fun products(): RecyclerView = find(R.id.products)

    /**
     * Reads titles from the laid-out rows only, skipping rows without a title view and blank
     * titles.
     */
    private fun titles(): List<String> = (0 until products().childCount)
        .mapNotNull { products().getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        .filter { it.isNotBlank() }

    /**
     * Counts the laid-out rows where the view exists and is shown; a row without that view counts
     * as not shown.
     */
    private fun shownInRows(id: Int): Int =
        (0 until products().childCount).count { products().getChildAt(it).findViewById<View>(id)?.isShown == true }

    /**
     * single() fails unless exactly one sort sheet is open.
     */
    private fun sheet(): View = fragments().filterIsInstance<SortBottomSheetDialog>().single().requireView()

    /**
     * The account's outbox is a JSON array of mails, each read by its text field; !! fails the
     * test on a mail without one.
     */
    private fun mails(): List<String> = Json.parseToJsonElement(customerOpens("https://elrevel.ru/outbox/$EMAIL"))
        .jsonArray.map { it.jsonObject["text"]!!.jsonPrimitive.content }

    /**
     * The account that start logs in with.
     */
    companion object {
        const val EMAIL = "products@elrevel.ru"
        const val PASSWORD = "Products123"
    }
}
