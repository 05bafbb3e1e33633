package ru.elrevel.sovetuyu

import org.junit.Test
import java.io.File

/**
 * The program's start (README: `mvn -B -q test -Dtest=Start`): the replacement server, then the
 * app as Android starts it; prints the screen in front and saves it as target/screen.png.
 * Left out of the test run; -Dstart.email and -Dstart.password start logged in.
 */
class Start : AppHost() {

    @Test
    fun start() {
        val email = System.getProperty("start.email")
        if (email != null) logIn(email, System.getProperty("start.password", ""))
        launch()
        settle(2000)
        println("Screen: " + inFront().joinToString(" > "))
        texts().forEach { println("  $it") }
        println("Picture: " + savePng(File("target/screen.png")).absolutePath)
    }
}
