/*
 * Second step of sign-up: takes the email from the fragment's arguments, collects a password twice
 * and passes it to the shared view model's register call. One text watcher on both fields enables
 * the button once both hold non-blank text. A button tap and the Done key both go to register(),
 * which checks that the two fields match first. The view model's state drives the button's loading
 * look, and its events either show an error or open the success step with the same email.
 */
package ru.talmelia.common_ui.pages.solar

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentRegisterPasswordSolarBinding
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazyStringArg
import ru.talmelia.shared.ui.register.RegisterSolarViewEvent

/**
 * Implements TextWatcher itself so one listener serves both password fields; only afterTextChanged
 * does any work.
 */
class RegisterSolarPasswordFragment : Fragment(R.layout.fragment_register_password_solar), TextWatcher {

    private val binding by viewBinding(FragmentRegisterPasswordSolarBinding::bind)

    private val viewModel by viewModel<RegisterSolarViewModelAndroid>()

    private val email by lazyStringArg(ARG_EMAIL)

    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"
        // Both constants keep TYPE_CLASS_TEXT and differ only in variation, so the toggles can
        // tell shown from hidden by comparing the whole inputType to TEXT_PASSWORD_SHOW.
        private const val TEXT_PASSWORD_SHOW = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        private const val TEXT_PASSWORD_HIDE = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        const val TAG = "RegisterSolarPasswordFragment"

        fun instance(email: String): RegisterSolarPasswordFragment {
            return RegisterSolarPasswordFragment().apply {
                this.arguments = bundleOf(ARG_EMAIL to email)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backIcon.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.back()
        }

        binding.register.setOnClickListener { register() }

        binding.rePassword.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Only when the button would take a tap: both fields filled, no request running.
                    if (binding.register.isEnabled && !binding.register.isLoading) register()
                    true
                }
                else -> false
            }
        }

        // Set in code so each field starts hidden, which the toggles below rely on: their first
        // tap switches to shown.
        binding.password.inputType = TEXT_PASSWORD_HIDE
        binding.rePassword.inputType = TEXT_PASSWORD_HIDE

        binding.password.addTextChangedListener(this)
        binding.rePassword.addTextChangedListener(this)

        binding.passwordToggle.setOnClickListener {
            // Any inputType other than the shown one counts as hidden, so that case switches to
            // shown and swaps the icon to ic_eye_no.
            if (binding.password.inputType == TEXT_PASSWORD_SHOW) {
                binding.password.inputType = TEXT_PASSWORD_HIDE
                binding.passwordToggle.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye))
            } else {
                binding.password.inputType = TEXT_PASSWORD_SHOW
                binding.passwordToggle.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye_no))
            }
        }

        binding.rePasswordToggle.setOnClickListener {
            if (binding.rePassword.inputType == TEXT_PASSWORD_SHOW) {
                binding.rePassword.inputType = TEXT_PASSWORD_HIDE
                binding.rePasswordToggle.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye))
            } else {
                binding.rePassword.inputType = TEXT_PASSWORD_SHOW
                binding.rePasswordToggle.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye_no))
            }
        }

        // Error goes to the activity's error display, and SelectNextStep opens the success page
        // for the same email; if the parent isn't the intro flow, nothing opens.
        viewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is RegisterSolarViewEvent.Error -> singleActivity()?.showError(it.error)
                RegisterSolarViewEvent.SelectNextStep -> {
                    (parentFragment as? IntroFlowFragment)?.openSuccessRegister(email)
                }
            }
        }

        // A null state is skipped; otherwise the request flag sets the button's loading look,
        // which also blocks the Done key shortcut.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe

            binding.register.setLoading(state.request)
        }

        binding.register.text = getString(R.string.register_btn_register)
        binding.register.isEnabled = false

        singleActivity()?.showKeyboard(binding.password)
    }

    override fun onDestroyView() {
        singleActivity()?.hideKeyboard()
        super.onDestroyView()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    /**
     * Any edit in either field clears a shown mismatch error and restores the gray border, then
     * rechecks the button.
     */
    override fun afterTextChanged(p0: Editable?) {
        binding.errorText.visibility = View.GONE
        binding.rePasswordView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_bordered_gray_r8)
        nextButtonIsEnabled()
    }

    private fun nextButtonIsEnabled() {
        // Blank counts as empty: a password of three spaces leaves the button off.
        binding.register.isEnabled = !binding.password.text.isNullOrBlank() && !binding.rePassword.text.isNullOrBlank()
    }

    private fun register() {
        // The fields are compared only at tap time: with "abc" and "abd" the error and red border
        // appear and no request is made.
        if (binding.password.text.toString() != binding.rePassword.text.toString()) {
            binding.errorText.visibility = View.VISIBLE
            binding.rePasswordView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_bordered_red_r8)
            return
        }

        singleActivity()?.hideKeyboard()

        // Only the first field is sent; at this point it equals the repeat.
        viewModel.model.register(email = email, password = binding.password.text.toString())
    }

}
