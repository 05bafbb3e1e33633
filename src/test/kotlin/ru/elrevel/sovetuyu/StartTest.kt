/*
 * Checks where the app lands on launch: the intro without a stored login, and the catalog with
 * one.
 */
package ru.elrevel.sovetuyu

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppHost() {

    @Test
    fun withoutLoginTheIntroShows() {
        launch()
        waitUntil("intro") { "IntroFragment" in inFront() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Регистрация", "Разместить рекламу")))
    }

    @Test
    fun withStoredTokenTheCatalogShows() {
        logIn("seller@elrevel.ru", "Seller123")
        launch()
        waitUntil("catalog") { "CatalogFragment" in inFront() }
        // The stored user is the account logged in before launch.
        assertEquals("seller@elrevel.ru", credentialManager.getUser()?.email)
    }
}
