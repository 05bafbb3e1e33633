/*
 * Drives the app's account journeys end to end through its screens: logging in, registering,
 * resetting and changing a password, logging out, sending an advertiser request, and the REAPP
 * variants, then the error branches those journeys rest on. Each step types into a field or
 * presses a button, then waits for a named fragment on top or for a text on screen. Each test ends
 * by checking the stored token or user, the server's record or a started intent. Accounts that a
 * test changes are made fresh with a time-based email, so tests do not share passwords.
 */
package ru.elrevel.sovetuyu

import android.content.Intent
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import ru.talmelia.common_ui.AppType
import ru.talmelia.common_ui.CommonActivity
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.utils.PrimaryButton
import ru.talmelia.shared.repo.IRepository

/** An app whose appType() is REAPP: common_ui offers it the REAPP variants of the screens. */
class ReappActivity : CommonActivity() {
    /**
     * openFromIntro and launch accept this class as the activity type, and that choice alone sends
     * a test down the REAPP screens.
     */
    override fun appType() = AppType.REAPP
}

/** Issue 7: the account jobs, run from the start as a user runs them against the replacement server. */
class AccountJobsTest : AppHost() {

    /**
     * The one shared account: no test changes its password, so every test that uses it can still
     * log in with Seller123.
     */
    private val seller = "seller@elrevel.ru"

    @Test
    fun logInFromIntroOpensTheCatalog() {
        // The intro button text picks which flow opens; waitTop then confirms the named fragment
        // is on top before anything is typed.
        openFromIntro("Войти", "OALoginFragment")
        type(R.id.email, seller)
        type(R.id.password, "Seller123")
        press(R.id.login)
        waitFront("CatalogFragment")
        // Checks the saved user as well as the screen, so a login that navigates without storing
        // credentials fails.
        assertEquals(seller, credentialManager.getUser()?.email)
    }

    @Test
    fun registerThenLogInWithTheNewAccount() {
        val email = newEmail()
        openFromIntro("Регистрация", "RegisterSolarFragment")
        type(R.id.email, email)
        press(R.id.next)
        waitTop("RegisterSolarPasswordFragment")
        type(R.id.password, "Fresh123")
        type(R.id.rePassword, "Fresh123")
        press(R.id.register)
        waitTop("RegisterSolarSuccessFragment")
        clickText("Войти")
        waitTop("OALoginFragment")
        // The success screen's Войти carries the new email into the login form, so only the
        // password is typed.
        assertEquals(email, textOf(R.id.email))
        type(R.id.password, "Fresh123")
        press(R.id.login)
        waitFront("CatalogFragment")
        assertEquals(email, credentialManager.getUser()?.email)
    }

    @Test
    fun resetPasswordWithTheMailedCode() {
        // Made through the repository, not the screens, so only the reset screens are under test
        // here.
        val email = newAccount("Old12345")
        openFromIntro("Войти", "OALoginFragment")
        type(R.id.email, email)
        // The email is typed on the login screen and nothing is typed on the reset screen before
        // next, so reset relies on the email carried over.
        clickText("Забыли пароль?")
        waitTop("OAResetFragment")
        press(R.id.next)
        waitTop("OAResetPasswordFragment")
        type(R.id.code, mailedCode(email))
        type(R.id.password, "New12345")
        type(R.id.rePassword, "New12345")
        press(R.id.reset)
        waitTop("OALoginFragment")
        assertEquals(email, textOf(R.id.email))
        type(R.id.password, "Old12345")
        press(R.id.login)
        // The old password is now refused, which shows the reset changed it rather than just
        // returning to login.
        waitUntil("old password refused") { "Неверный email или пароль" in texts() }
        type(R.id.password, "New12345")
        press(R.id.login)
        waitFront("CatalogFragment")
    }

    @Test
    fun changePasswordFromProfile() {
        val email = newAccount("Old12345")
        openChangePassword(email, "Old12345")
        type(R.id.oldPassword, "Old12345")
        type(R.id.newPassword, "New12345")
        type(R.id.repeatPassword, "New12345")
        press(R.id.save)
        waitUntil("success message") { "Пароль изменён" in texts() }
        waitTop("OAProfileFragment")
        // logIn with the old password is expected to throw; runCatching turns that into a failure
        // result.
        assertTrue(runCatching { logIn(email, "Old12345") }.isFailure)
        logIn(email, "New12345")
    }

    @Test
    fun logOutFromProfileForgetsTheUser() {
        openProfile(seller, "Seller123")
        click(R.id.logout)
        waitTop("IntroFragment")
        assertNull(credentialManager.getToken())
        assertNull(credentialManager.getUser())
        // Destroying the activity and launching again shows the logout outlives a restart: the app
        // still starts on intro.
        controller.pause().stop().destroy()
        launch()
        waitTop("IntroFragment")
    }

    @Test
    fun advertiserRequestReachesTheServer() {
        val email = newEmail()
        openFromIntro("Разместить рекламу", "AddAdvertFragment")
        type(R.id.email, email)
        type(R.id.phone, "+79990001122")
        press(R.id.submit)
        waitTop("AddAdvertSuccessFragment")
        // The server's record must contain the typed email, so a success screen reached without a
        // request fails.
        assertTrue(customerOpens("https://elrevel.ru/recorded").contains(email))
        // On the success screen the same id belongs to the write-an-email button, which must start
        // a SENDTO mailto intent to app_email.
        press(R.id.submit)
        val mail = nextStartedIntent()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        assertArrayEquals(arrayOf(activity.getString(R.string.app_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        back()
        waitTop("IntroFragment")
    }

    // ---- job 7: the REAPP variants, as IntroFlowFragment and ProfileFlowFragment open them

    @Test
    fun reappResetThenLogIn() {
        val email = newAccount("Old12345")
        openFromIntro("Войти", "LoginFragment", ReappActivity::class.java)
        clickText("Забыли пароль?")
        waitTop("ResetFragment")
        type(R.id.email, email)
        press(R.id.reset)
        waitUntil("code step") { "Код отправлен на $email" in texts() }
        type(R.id.code, mailedCode(email))
        type(R.id.newPassword, "New12345")
        // New12346 differs from New12345 in its last character, so the pair does not match and
        // DONE must not submit.
        type(R.id.againPassword, "New12346")
        find<TextView>(R.id.againPassword).onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals("DONE sends no unconfirmed password", "ResetFragment", inFront().last())
        // With the repeat corrected, the reset button submits and leads back to login.
        type(R.id.againPassword, "New12345")
        press(R.id.reset)
        waitTop("LoginFragment")
        type(R.id.email, email)
        type(R.id.password, "New12345")
        press(R.id.login)
        waitFront("CatalogFragment")
        assertEquals(email, credentialManager.getUser()?.email)
    }

    @Test
    fun reappRegisterWithCompanyCodeAndMailedCode() {
        val email = newEmail()
        openFromIntro("Регистрация", "RegisterFragment", ReappActivity::class.java)
        // The company code typed here is what the stored user's company carries at the end.
        type(R.id.codeActivation, "ELREV1")
        type(R.id.email, email)
        type(R.id.password, "Fresh123")
        // btnAction is one button for every step: it sends the details, then confirms the mailed
        // code, then closes the finished flow.
        press(R.id.btnAction)
        waitUntil("code step") { "Подтверждение почты" in texts() }
        type(R.id.codeEmail, mailedCode(email))
        press(R.id.btnAction)
        waitUntil("done step") { "Готово" in texts() }
        assertEquals("ELREV1", credentialManager.getUser()?.company?.companyId)
        press(R.id.btnAction)
        waitTop("IntroFragment")
    }

    @Test
    fun reappProfileShowsTheBalanceAndWithdraws() {
        logIn("reapp@elrevel.ru", "Reapp123") // this test's own account in data.json: payouts allowed, 250 ₽
        // logIn comes first, so the REAPP activity launches already signed in and opens on the
        // catalog.
        launch(type = ReappActivity::class.java)
        waitFront("CatalogFragment")
        clickText("Профиль")
        waitTop("ProfileFragment")
        waitUntil("balance") { "250 ₽" in texts() }
        clickText("Вывести")
        // 250 ₽ before and 0 ₽ after: one tap on Вывести withdraws the whole balance.
        waitUntil("withdrawn") { "0 ₽" in texts() }
        clickText("История баланса")
        // Balance history leaves the app as a started intent, so the check reads its data rather
        // than a fragment.
        assertTrue(nextStartedIntent()!!.data.toString().startsWith("https://elrevel.ru/payout/"))
    }

    // ---- the rules, branches and error paths these jobs rest on

    @Test
    fun loginScreenShowsServerErrorTogglesPasswordAndOpensResetWithEmail() {
        openFromIntro("Войти", "OALoginFragment")
        type(R.id.email, seller)
        type(R.id.password, "Wrong123")
        press(R.id.login)
        waitUntil("server message") { "Неверный email или пароль" in texts() }
        // A refused login leaves the form on top and no token stored.
        assertEquals("OALoginFragment", inFront().last())
        assertNull(credentialManager.getToken())
        val password = find<TextView>(R.id.password)
        // Each toggle flips inputType between the visible and the hidden password class, so two
        // clicks restore the hidden one.
        click(R.id.passwordToggle)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.inputType)
        click(R.id.passwordToggle)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputType)
        clickText("Забыли пароль?")
        waitTop("OAResetFragment")
        // Forgot-password copies the typed email into the reset form.
        assertEquals(seller, textOf(R.id.email))
    }

    @Test
    fun registerRefusesTakenEmailWithShortcutsAndMismatchedPasswords() {
        openFromIntro("Регистрация", "RegisterSolarFragment")
        type(R.id.email, seller)
        press(R.id.next)
        waitUntil("taken email") { "Пользователь с таким email уже зарегистрирован" in texts() }
        // Both shortcuts shown for a taken email open with that email filled in; back returns to
        // the registration form each time.
        click(R.id.login)
        waitTop("OALoginFragment")
        assertEquals(seller, textOf(R.id.email))
        back()
        click(R.id.reset)
        waitTop("OAResetFragment")
        assertEquals(seller, textOf(R.id.email))
        back()
        // A fresh email passes the first step; then Fresh123 and Fresh124 must be refused as a
        // mismatch.
        type(R.id.email, newEmail())
        press(R.id.next)
        waitTop("RegisterSolarPasswordFragment")
        type(R.id.password, "Fresh123")
        type(R.id.rePassword, "Fresh124")
        press(R.id.register)
        // No waitUntil here: the mismatch text must already show once the press has settled, and
        // the screen must stay put.
        assertTrue("Пароли не совпадают" in texts())
        assertEquals("RegisterSolarPasswordFragment", inFront().last())
    }

    @Test
    fun resetShowsServerErrorsForUnknownEmailAndWrongCode() {
        openFromIntro("Войти", "OALoginFragment")
        clickText("Забыли пароль?")
        waitTop("OAResetFragment")
        type(R.id.email, newEmail())
        press(R.id.next)
        waitUntil("unknown email") { "Пользователь с таким email не найден" in texts() }
        assertEquals("OAResetFragment", inFront().last())
        // The same screen then gets a real account; newAccount returns its email.
        type(R.id.email, newAccount("Old12345"))
        press(R.id.next)
        waitTop("OAResetPasswordFragment")
        // A code the server does not accept for this account, so reset must stay on its screen.
        type(R.id.code, "000000")
        type(R.id.password, "New12345")
        type(R.id.rePassword, "New12345")
        press(R.id.reset)
        waitUntil("wrong code") { "Неверный код" in texts() }
        assertEquals("OAResetPasswordFragment", inFront().last())
    }

    @Test
    fun changePasswordShowsServerErrorForWrongOldPassword() {
        val email = newAccount("Old12345")
        openChangePassword(email, "Old12345")
        type(R.id.oldPassword, "Wrong123")
        type(R.id.newPassword, "New12345")
        type(R.id.repeatPassword, "New12345")
        press(R.id.save)
        waitUntil("server message") { "Неверный текущий пароль" in texts() }
        assertEquals("ChangePasswordFragment", inFront().last())
        // The refused change leaves the old password working.
        logIn(email, "Old12345")
    }

    @Test
    fun aTokenTheServerRefusesLeadsToTheIntro() {
        // A token the server refuses: the app must end on intro with the token cleared, not merely
        // ignored.
        credentialManager.saveToken("stale")
        launch()
        waitTop("IntroFragment")
        assertNull(credentialManager.getToken())
    }

    // ---- helpers

    private fun newEmail() = "acc${System.nanoTime()}@elrevel.ru"

    /** An account of this test's own, registered through the app's repository. */
    private fun newAccount(password: String): String = newEmail().also { email ->
        waitFor { GlobalContext.get().get<IRepository>().registerSolarStaff(email, password) }
    }

    /**
     * SplashActivity by default; the REAPP tests pass ReappActivity instead.
     */
    private fun openFromIntro(button: String, screen: String, type: Class<out CommonActivity> = SplashActivity::class.java) {
        launch(type = type)
        waitTop("IntroFragment")
        clickText(button)
        waitTop(screen)
    }

    /**
     * Signs in outside the screens, then launches so the app opens signed in and the profile tab
     * is one tap away.
     */
    private fun openProfile(email: String, password: String) {
        logIn(email, password)
        launch()
        waitFront("CatalogFragment")
        clickText("Профиль")
        waitTop("OAProfileFragment")
    }

    private fun openChangePassword(email: String, password: String) {
        openProfile(email, password)
        // On the profile, R.id.password is the view that opens the change screen, not an input.
        click(R.id.password)
        waitTop("ChangePasswordFragment")
    }

    /** The screen on top is [name]. */
    private fun waitTop(name: String) = waitUntil(name) { inFront().lastOrNull() == name }

    /** A user taps a PrimaryButton: only an enabled one answers. */
    private fun press(id: Int) {
        // performClick runs the listener even on a disabled view, so this assert stands in for the
        // enabled check a real tap gets, and fails naming the button and the screen.
        val button = find<PrimaryButton>(id).button!!
        assertTrue("button ${activity.resources.getResourceEntryName(id)} is disabled on ${screen()}", button.isEnabled)
        button.performClick()
        settle()
    }

    /**
     * Reads the field's current text as a String for comparing.
     */
    private fun textOf(id: Int) = find<TextView>(id).text.toString()
}
