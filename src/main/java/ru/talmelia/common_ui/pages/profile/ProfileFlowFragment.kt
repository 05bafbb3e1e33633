/*
 * Hosts the profile flow. On first creation it chooses the starting profile screen from the host
 * activity's app type, and it exposes methods that push the change-password and payout-setup
 * screens through FlowFragment's openFragment.
 */
package ru.talmelia.common_ui.pages.profile

import android.os.Bundle
import android.view.View

import ru.talmelia.common_ui.AppType
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.pages.base.FlowFragment
import ru.talmelia.common_ui.pages.profile.password.ChangePasswordFragment

class ProfileFlowFragment : FlowFragment() {
    companion object {
        const val TAG = "ProfileFlowFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation, the fragment manager restores the screens that were already open, so
        // returning here avoids stacking a second start screen on top of them.
        if (savedInstanceState != null) {
            return
        }
        // Any other app type, or no single activity, opens no start screen.
        when (singleActivity()?.appType()) {
            AppType.ELREVEL -> openFragment(OAProfileFragment(), "OAProfileFragment")
            AppType.REAPP -> openFragment(ProfileFragment(), "ProfileFragment")
            else -> {
            }
        }
    }

    fun openChangePassword() {
        openFragment(ChangePasswordFragment(), "ChangePasswordFragment")
    }

    fun openSetup() {
        openFragment(PayoutSetupFragment(), PayoutSetupFragment.TAG)
    }
}
