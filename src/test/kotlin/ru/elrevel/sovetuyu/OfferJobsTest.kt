package ru.elrevel.sovetuyu

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.talmelia.common_ui.R

/** The offer jobs of issue 8, run from SplashActivity against the replacement server. */
class OfferJobsTest : AppHost() {

    @Test
    fun browseOffers() {
        start()
        assertEquals("Все", texts(find(R.id.tags)).first())

        clickText("Кино 2")
        waitUntil("tag Кино") { "Кино Онлайн" in texts() && "Музыка Плюс" !in texts() }

        clickText("Все")
        type(R.id.searchView, "такси")
        waitUntil("search") { texts().containsAll(listOf("Такси Город")) && "Кино Онлайн" !in texts() }
        click(R.id.searchIcon)
        waitUntil("cleared search") { "Музыка Плюс" in texts() }

        scrollToEnd()
        waitUntil("next page") { offers().adapter!!.itemCount == 112 }
        scrollToEnd()
        assertTrue(texts().toString(), "Архивный оффер 105" in texts())
    }

    private fun start() {
        logIn(EMAIL, PASSWORD)
        launch()
        waitUntil("offers") { "Музыка Плюс" in texts() }
    }

    private fun offers(): RecyclerView = find(R.id.offers)

    private fun scrollToEnd() {
        offers().scrollToPosition(offers().adapter!!.itemCount - 1)
        settle()
    }

    companion object {
        const val EMAIL = "offers@elrevel.ru"
        const val PASSWORD = "Offers123"
    }
}
