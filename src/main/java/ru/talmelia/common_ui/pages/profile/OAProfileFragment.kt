/*
 * Shows a company user's profile: account details, a payout balance, and controls to withdraw, set
 * up payouts, change the password and log out. All displayed data is read from
 * viewModel.model.initState. It is redrawn whenever viewState emits and once when the view is
 * created. One-off viewEvent values either show an error through the activity or open the payout
 * success sheet. Password and setup taps navigate only when the parent fragment is a
 * ProfileFlowFragment.
 */
package ru.talmelia.common_ui.pages.profile

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentOaProfileBinding
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.alphaOnTouch
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.ui.profile.ProfileViewEvent

class OAProfileFragment : Fragment(R.layout.fragment_oa_profile) {

    companion object {
        const val TAG = "OAProfileFragment"
    }

    private val binding: FragmentOaProfileBinding by viewBinding(FragmentOaProfileBinding::bind)
    private val viewModel: ProfileViewModelAndroid by viewModel()
    private val appInfoProvider: IAppInfoProvider by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewState.observe(viewLifecycleOwner) {
            updateUI()
        }
        // Only Error and PayoutSuccess events act; any other event type fails both casts and is
        // ignored.
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            (event as? ProfileViewEvent.Error)?.run {
                singleActivity()?.showError(error)
            } ?: (event as? ProfileViewEvent.PayoutSuccess)?.run {
                SuccessPayoutBottomSheet.show(parentFragmentManager)
            }
        }

        binding.apply {
            logout.setOnClickListener {
                viewModel.model.logout()
            }

            password.alphaOnTouch()
            password.setOnClickListener {
                (parentFragment as? ProfileFlowFragment)?.openChangePassword()
            }

            // Draws the current state right away, so the screen is filled before viewState first
            // emits.
            updateUI()

            withdraw.setOnClickListener {
                viewModel.model.withdrawFunds()
            }

            setup.setOnClickListener {
                (parentFragment as? ProfileFlowFragment)?.openSetup()
            }

            setupBlock.setOnClickListener {
                (parentFragment as? ProfileFlowFragment)?.openSetup()
            }

            // Joins the version name and code with a dot, e.g. name 1.4 and code 27 give "1.4.27".
            version.text = getString(R.string.profile_version, "${appInfoProvider.versionName()}.${appInfoProvider.versionCode()}")
        }
    }

    private fun updateUI() {
        val initState = viewModel.model.initState
        // Set before the user check, so logout is disabled during a request even when no user is
        // loaded.
        binding.logout.isEnabled = !initState.request
        // With no user, the remaining views keep what they last showed.
        val user = initState.user ?: return
        binding.companyName.text = user.company?.companyTitle
        binding.email.text = user.email
        binding.companyId.text = user.company?.companyId
        // If payouts are available and allowed, the balance and withdraw show. If available but
        // not allowed, the balance, setup block and setup button show. If isAllowed is null,
        // withdraw and setup both hide.
        binding.setupBlock.visibility = if (user.payoutInfo?.isAvailable == true && user.payoutInfo?.isAllowed == false) VISIBLE else GONE
        binding.payoutContainer.visibility = if (user.payoutInfo?.isAvailable == true) VISIBLE else GONE
        // A null amount displays as "0 ₽".
        binding.amount.text = "${initState.amount ?: 0} ₽"
        binding.withdraw.visibility = if (user.payoutInfo?.isAllowed == true) VISIBLE else GONE
        binding.setup.visibility = if (user.payoutInfo?.isAllowed == false) VISIBLE else GONE
    }
}
