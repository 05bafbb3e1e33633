/*
 * Shows an email-and-password login screen inside an intro flow. The login button stays disabled
 * until both fields hold non-blank text. Tapping it, or pressing Done on the password keyboard,
 * hides the keyboard and passes both values to the view model's model. The view model's state
 * drives the button's loading indicator, and its error events are shown through the hosting
 * activity. Back and reset taps go to the parent only when it is an IntroFlowFragment, and reset
 * carries the typed email. An optional email argument prefills the email field and moves the
 * keyboard to the password field.
 */
package ru.talmelia.common_ui.pages.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentOaLoginBinding
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazyNullStringArg
import ru.talmelia.shared.ui.login.LoginViewEvent

/**
 * The fragment is itself the TextWatcher on both fields, and only afterTextChanged does any work.
 */
class OALoginFragment : Fragment(R.layout.fragment_oa_login), TextWatcher {
    private val binding by viewBinding(FragmentOaLoginBinding::bind)

    private val viewModel: LoginViewModelAndroid by viewModel()

    private val email by lazyNullStringArg(ARG_EMAIL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.login.text = getString(R.string.intro_login)
        binding.backIcon.setOnClickListener { (parentFragment as? IntroFlowFragment)?.back() }
        binding.login.setOnClickListener {
            logIn()
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            // Null states are skipped, so the loading indicator reacts only to a real state.
            it ?: return@observe
            binding.login.setLoading(it.request)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is LoginViewEvent.Error -> {
                    singleActivity()?.showError(it.error)
                }
            }
        }

        binding.passwordToggle.setOnClickListener {
            // Any inputType other than this exact visible combination counts as hidden, so a tap
            // from that state makes the password visible.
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
        // The button starts disabled, and every edit re-checks it, including setText of a
        // prefilled email, which still leaves it disabled while the password is empty.
        binding.login.isEnabled = false
        binding.email.addTextChangedListener(this)
        binding.password.addTextChangedListener(this)
        binding.email.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.password.imeOptions = EditorInfo.IME_ACTION_DONE
        // Returning true consumes Done so the default editor action does not also run, and other
        // actions fall through.
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                logIn()
                true
            } else {
                false
            }
        }
        binding.reset.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.openReset(binding.email.text?.toString())
        }
        // A missing or blank email argument focuses the email field; otherwise the email is filled
        // in and the password field gets the keyboard.
        if (email.isNullOrBlank()) {
            singleActivity()?.showKeyboard(binding.email)
        } else {
            binding.email.setText(email)
            singleActivity()?.showKeyboard(binding.password)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        nextButtonIsEnabled()
    }

    private fun logIn() {
        singleActivity()?.hideKeyboard()
        // Both values are sent as typed, with no trimming, and only the enable check guards
        // against blank input.
        viewModel.model.login(binding.email.text.toString(), binding.password.text.toString())
    }

    private fun nextButtonIsEnabled() {
        binding.login.isEnabled =
            binding.email.text.isNullOrBlank().not() && binding.password.text.isNullOrBlank().not()
    }

    override fun onDestroyView() {
        // Hides any keyboard that onViewCreated opened before the view is torn down.
        singleActivity()?.hideKeyboard()
        super.onDestroyView()
    }

    companion object {
        fun instance(email: String?): OALoginFragment {
            return OALoginFragment().apply {
                arguments = Bundle().apply {
                    // A null email is stored as is, and onViewCreated treats it the same as a
                    // blank one.
                    putString(ARG_EMAIL, email)
                }
            }
        }

        const val TAG = "OALoginFragment"
        private const val ARG_EMAIL = "ARG_EMAIL"
        /**
         * The two input types differ only in their variation flag, and the toggle compares against
         * the visible one exactly.
         */
        private const val TEXT_PASSWORD_SHOW = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        private const val TEXT_PASSWORD_HIDE = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
