/*
 * Shows the signed-in user's profile: company, email and balance, with actions to withdraw funds,
 * log out, change the password and open an external balance page. Every viewState emission
 * triggers updateUI, which reads the model's initState rather than the emitted value and redraws
 * the views from it. Error events are passed to the single activity's error display, and other
 * events are ignored. Button clicks either call the shared model (logout, withdrawFunds) or the
 * parent ProfileFlowFragment.
 */
package ru.talmelia.common_ui.pages.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentProfileBinding
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.alphaOnTouch
import ru.talmelia.shared.ui.profile.ProfileViewEvent
import timber.log.Timber

class ProfileFragment : Fragment(R.layout.fragment_profile) {
    private val binding by viewBinding(FragmentProfileBinding::bind)
    private val viewModel by viewModel<ProfileViewModelAndroid>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted state is ignored; updateUI reads viewModel.model.initState, so that field
        // must already hold the new state when the emission arrives.
        viewModel.viewState.observe(viewLifecycleOwner) { updateUI() }
        viewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileViewEvent.Error -> {
                    singleActivity()?.showError(it.error)
                }
                else -> {}
            }
        }

        binding.logout.setOnClickListener {
            viewModel.model.logout()
        }

        binding.password.alphaOnTouch()
        binding.password.setOnClickListener {
            (parentFragment as? ProfileFlowFragment)?.openChangePassword()
        }

        binding.withdraw.text = getString(R.string.withdraw_btn)
        // Draws the current state right away instead of waiting for the next observer callback.
        updateUI()
        binding.withdraw.setOnClickListener {
            viewModel.model.withdrawFunds()
        }
        binding.balance.setOnClickListener {
            // A missing redirect URL makes the click do nothing; updateUI also hides this view in
            // that case.
            val url = viewModel.model.initState.redirectUrl ?: return@setOnClickListener
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            } catch (e: Exception) {
                Timber.d(e, "goToSolar")
            }

        }
    }

    private fun updateUI() {
        val initState = viewModel.model.initState
        // Logout stays disabled while a request is in flight.
        binding.logout.isEnabled = initState.request.not()

        // With a null user none of these views are touched and they keep their previous contents.
        initState.user?.run {
            binding.companyName.text = company?.companyTitle
            binding.email.text = email
            binding.companyId.text = company?.companyId
            with(binding.amountContainer) {
                visibility = if (initState.amount != null) View.VISIBLE else View.GONE
            }
            // A null amount shows "0 ₽", but its container is hidden by the line above.
            binding.amount.text = "${initState.amount ?: 0} ₽"
            // Example: amount 150 with no request in flight enables the button; an amount of 0, a
            // null amount or an active request disables it.
            binding.withdraw.isEnabled = (initState.amount ?: 0) > 0 && initState.request.not()
            binding.withdraw.setLoading(initState.withdrawRequest)
            binding.balance.visibility = if (initState.redirectUrl != null) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val TAG = "ProfileFragment"
    }
}
