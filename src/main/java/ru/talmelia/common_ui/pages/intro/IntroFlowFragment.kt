/*
 * Hosts the intro flow: it starts on the intro screen and, when called by child screens such as
 * IntroFragment, opens login, registration, password reset and advert screens. Login, reset and
 * registration pick their screen variant at each call from the host activity's app type, so
 * ELREVEL and REAPP get different screens. Each screen is opened with a string tag, and the intro
 * tag is the one backToIntro returns to.
 */
package ru.talmelia.common_ui.pages.intro

import android.os.Bundle
import android.view.View

import ru.talmelia.common_ui.AppType
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.pages.advert.AddAdvertFragment
import ru.talmelia.common_ui.pages.advert.AddAdvertSuccessFragment
import ru.talmelia.common_ui.pages.base.FlowFragment
import ru.talmelia.common_ui.pages.login.LoginFragment
import ru.talmelia.common_ui.pages.login.OALoginFragment
import ru.talmelia.common_ui.pages.register.RegisterFragment
import ru.talmelia.common_ui.pages.reset.ResetFragment
import ru.talmelia.common_ui.pages.reset.oa.OAResetFragment
import ru.talmelia.common_ui.pages.reset.oa.OAResetPasswordFragment
import ru.talmelia.common_ui.pages.solar.RegisterSolarFragment
import ru.talmelia.common_ui.pages.solar.RegisterSolarPasswordFragment
import ru.talmelia.common_ui.pages.solar.RegisterSolarSuccessFragment

class IntroFlowFragment : FlowFragment() {
    companion object {
        const val TAG = "IntroFlowFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore the fragment manager recreates the child fragments itself, so opening the
        // intro again would stack a second copy.
        if (savedInstanceState != null) return
        openFragment(IntroFragment(), IntroFragment.TAG)
    }

    fun backToIntro() = backTo(IntroFragment.TAG)

    fun openLoginAfterRegister(email: String) {
        // Unwinds to the intro screen first, so login follows intro rather than the registration
        // screens; only the ELREVEL login receives the email, and REAPP's LoginFragment ignores
        // it.
        backToIntro()
        openLogin(email)
    }

    fun openLogin(email: String? = null) {
        // If there is no activity, or its app type is neither ELREVEL nor REAPP, nothing opens;
        // openReset and openRegister behave the same.
        when (singleActivity()?.appType()) {
            AppType.ELREVEL -> openFragment(OALoginFragment.instance(email), "OALoginFragment")
            AppType.REAPP -> openFragment(LoginFragment(), "LoginFragment")
            else -> {
            }
        }
    }

    /**
     * Opens the same ELREVEL-style screen whatever the app type, unlike openLogin.
     */
    fun openSuccessRegister(email: String) {
        openFragment(RegisterSolarSuccessFragment.instance(email), "RegisterSolarSuccessFragment")
    }

    /**
     * Like openSuccessRegister, this does not check the app type.
     */
    fun openResetSecondStep(email: String) {
        openFragment(OAResetPasswordFragment.instance(email), "OAResetPasswordFragment")
    }

    fun openReset(email: String? = null) {
        when (singleActivity()?.appType()) {
            AppType.ELREVEL -> openFragment(OAResetFragment.instance(email), "OAResetFragment")
            AppType.REAPP -> openFragment(ResetFragment(), "ResetFragment")
            else -> {
            }
        }
    }

    fun openRegisterPassword(email: String) {
        openFragment(RegisterSolarPasswordFragment.instance(email), "RegisterSolarPasswordFragment")
    }

    fun openRegister() {
        when (singleActivity()?.appType()) {
            AppType.ELREVEL -> openFragment(RegisterSolarFragment(), "RegisterSolarFragment")
            AppType.REAPP -> openFragment(RegisterFragment(), "RegisterFragment")
            else -> {
            }
        }
    }

    fun openAddAdvert() = openFragment(AddAdvertFragment(), "AddAdvertFragment")

    fun openAddAdvertSuccess() = openFragment(AddAdvertSuccessFragment(), "AddAdvertSuccessFragment")
}
