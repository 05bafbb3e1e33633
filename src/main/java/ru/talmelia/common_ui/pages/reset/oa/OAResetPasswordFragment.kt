/*
 * Shows a screen where the user types a code and a new password twice to reset the password for an
 * email passed in as an argument. The fragment watches its three text fields: each edit clears the
 * mismatch error and enables the reset button only when all three are non-blank. Pressing the
 * button, or Done on the second password field, checks that the two passwords match before sending
 * the email, password and code to the view model. View events show errors or, on Close, hand the
 * email back to the enclosing intro flow, while view state only drives the button's loading
 * indicator.
 */
package ru.talmelia.common_ui.pages.reset.oa

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentOaResetPasswordBinding
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.pages.reset.ResetViewModelAndroid
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazyStringArg
import ru.talmelia.shared.ui.reset.ResetViewEvent

class OAResetPasswordFragment : Fragment(R.layout.fragment_oa_reset_password), TextWatcher {

    private val binding by viewBinding(FragmentOaResetPasswordBinding::bind)

    private val viewModel: ResetViewModelAndroid by viewModel()
    /**
     * Read from the ARG_EMAIL argument that instance() stores, so the fragment must be created
     * through instance().
     */
    private val email by lazyStringArg(ARG_EMAIL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backIcon.setOnClickListener { (parentFragment as? IntroFlowFragment)?.back() }

        binding.reset.setOnClickListener { reset() }
        // Done on the confirmation field submits the same way the button does; returning false for
        // other actions leaves them unhandled.
        binding.rePassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                reset()
                true
            } else {
                false
            }
        }

        // Both fields start hidden; the toggles treat any inputType other than TEXT_PASSWORD_SHOW
        // as hidden.
        binding.password.inputType = TEXT_PASSWORD_HIDE
        binding.rePassword.inputType = TEXT_PASSWORD_HIDE

        binding.code.addTextChangedListener(this)
        binding.password.addTextChangedListener(this)
        binding.rePassword.addTextChangedListener(this)

        binding.passwordToggle.setOnClickListener {
            // A shown field is hidden and gets the ic_eye icon; otherwise it is shown and gets
            // ic_eye_no.
            if (binding.password.inputType == TEXT_PASSWORD_SHOW) {
                binding.password.inputType = TEXT_PASSWORD_HIDE
                binding.passwordToggle.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_eye
                    )
                )
            } else {
                binding.password.inputType = TEXT_PASSWORD_SHOW
                binding.passwordToggle.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_eye_no
                    )
                )
            }
        }
        binding.rePasswordToggle.setOnClickListener {
            if (binding.rePassword.inputType == TEXT_PASSWORD_SHOW) {
                binding.rePassword.inputType = TEXT_PASSWORD_HIDE
                binding.rePasswordToggle.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_eye
                    )
                )
            } else {
                binding.rePassword.inputType = TEXT_PASSWORD_SHOW
                binding.rePasswordToggle.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_eye_no
                    )
                )
            }
        }

        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ResetViewEvent.Error -> singleActivity()?.showError(event.error)
                ResetViewEvent.Close -> (parentFragment as? IntroFlowFragment)?.openLoginAfterRegister(email)
                // Step events need no handling on this single-step screen.
                ResetViewEvent.SelectFirstStep -> {}
                ResetViewEvent.SelectSecondStep -> {}
            }
        }
        // Null states are skipped; only the request flag is used, to show loading on the reset
        // button.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe

            binding.reset.setLoading(state.request)
        }

        binding.reset.text = getString(R.string.oa_reset_btn)
        // The button starts disabled until afterTextChanged finds all three fields filled.
        binding.reset.isEnabled = false
        singleActivity()?.showKeyboard(binding.code)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Shared by all three fields, so editing any of them hides the mismatch error and turns the
     * confirmation border back to gray.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.errorText.isVisible = false
        binding.rePasswordView.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_bordered_gray_r8)

        nextButtonIsEnabled()
    }

    private fun nextButtonIsEnabled() {
        // Blank counts whitespace as empty: code "1234", password "abc" and confirmation " " leave
        // the button disabled.
        binding.reset.isEnabled =
            !(binding.password.text.isNullOrBlank() || binding.rePassword.text.isNullOrBlank() || binding.code.text.isNullOrBlank())
    }

    private fun reset() {
        // Compares the exact strings; on a mismatch the error and red border stay until the next
        // edit and no request is sent.
        if (binding.password.text.toString() != binding.rePassword.text.toString()) {
            binding.errorText.isVisible = true
            binding.rePasswordView.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_bordered_red_r8)
            return
        }

        singleActivity()?.hideKeyboard()
        viewModel.model.reset(
            email,
            binding.password.text.toString(),
            binding.code.text.toString()
        )
    }

    override fun onDestroyView() {
        singleActivity()?.hideKeyboard()
        super.onDestroyView()
    }

    companion object {

        const val TAG = "OAResetPasswordFragment"

        private const val ARG_EMAIL = "ARG_EMAIL"

        /**
         * The two flags differ only in variation: VISIBLE_PASSWORD shows the characters, PASSWORD
         * masks them.
         */
        private const val TEXT_PASSWORD_SHOW = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        private const val TEXT_PASSWORD_HIDE = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        /**
         * Puts the email into the arguments bundle, where the lazy email delegate reads it.
         */
        fun instance(email: String) = OAResetPasswordFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_EMAIL, email)
            }
        }
    }
}
