/*
 * A registration step that collects an email address and asks the view model to check it before
 * moving on. The fragment is its own TextWatcher: each edit hides any shown error and the login
 * block, and enables Next only for non-blank text. View model events either show an error or pass
 * the typed email to the parent flow. Navigation happens only when the parent fragment is an
 * IntroFlowFragment; otherwise those clicks and events do nothing.
 */
package ru.talmelia.common_ui.pages.solar

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentRegisterSolarBinding
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.shared.ui.register.RegisterSolarViewEvent

class RegisterSolarFragment : Fragment(R.layout.fragment_register_solar), TextWatcher {
    private val binding by viewBinding(FragmentRegisterSolarBinding::bind)

    private val viewModel by viewModel<RegisterSolarViewModelAndroid>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIcon.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.back()
        }
        // Next stays disabled until afterTextChanged sees non-blank text.
        binding.next.isEnabled = false
        binding.next.setOnClickListener {
            val email = binding.email.text?.toString()
            if (email != null) {
                viewModel.model.checkEmail(email)
            }
        }
        // The keyboard's Done action submits under the same non-blank rule as Next. Returning true
        // consumes the action; false lets the default handling run.
        binding.email.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && nextButtonIsEnabled()) {
                val email = binding.email.text?.toString()
                if (email != null) {
                    viewModel.model.checkEmail(email)
                }
                true
            } else {
                false
            }
        }
        binding.email.addTextChangedListener(this)


        // An error shows its message along with the login block. SelectNextStep reads the email
        // from the field at the moment the event arrives.
        viewModel.viewEvent.observe(viewLifecycleOwner) { viewEvent ->
            when (viewEvent) {
                is RegisterSolarViewEvent.Error -> {
                    showError(viewEvent.error)
                }

                RegisterSolarViewEvent.SelectNextStep -> {
                    (parentFragment as? IntroFlowFragment)?.openRegisterPassword(
                        email = binding.email.text.toString()
                    )
                }
            }
        }

        // A null state is ignored. The request flag switches the Next button's loading display.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState?.let { binding.next.setLoading(it.request) }
        }

        binding.next.text = getString(R.string.register_next)
        binding.next.isEnabled = false
        binding.privacyPolicy.text = singleActivity()?.getPrivacyText()
        binding.privacyPolicy.setOnClickListener {
            singleActivity()?.openPrivacy()
        }
        // The keyboard shown here is hidden again in onDestroyView.
        singleActivity()?.showKeyboard(binding.email)

        binding.login.setOnClickListener {
            val email = binding.email.text
            (parentFragment as? IntroFlowFragment)?.openLogin(email = email?.toString())
        }

        binding.reset.setOnClickListener {
            val email = binding.email.text
            (parentFragment as? IntroFlowFragment)?.openReset(email = email?.toString())
        }
    }

    /**
     * The message and login block stay visible until the next edit, when afterTextChanged hides
     * both.
     */
    private fun showError(error: String?) {
        binding.errorText.text = error
        binding.errorText.visibility = View.VISIBLE

        binding.loginBlock.visibility = View.VISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * This runs after every edit. For example, typing "a" enables Next, and clearing the field or
     * leaving only spaces disables it.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.loginBlock.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.next.isEnabled = nextButtonIsEnabled()
    }

    /**
     * Null, empty and whitespace-only text all count as blank, which disables Next.
     */
    private fun nextButtonIsEnabled(): Boolean {
        val email = binding.email.text?.toString()
        return !email.isNullOrBlank()
    }

    override fun onDestroyView() {
        singleActivity()?.hideKeyboard()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "RegisterSolarFragment"
    }
}
