/*
 * Runs the login screen, with email and password fields, a login button, and back and reset
 * buttons that hand off to the parent fragment only when it is an IntroFlowFragment. The fragment
 * registers itself as the text watcher for both fields, so every edit re-checks whether login is
 * allowed. Login starts from the button or from the keyboard's Done action on the password field,
 * hides the keyboard, and passes the raw field texts to the view model's model. View state drives
 * the button's loading indicator, and error events are shown through the single activity.
 */
package ru.talmelia.common_ui.pages.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentLoginBinding
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.shared.ui.login.LoginViewEvent

class LoginFragment : Fragment(R.layout.fragment_login), TextWatcher {
    private val binding: FragmentLoginBinding by viewBinding(FragmentLoginBinding::bind)
    private val viewModel: LoginViewModelAndroid by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.back()
        }
        binding.reset.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.openReset()
        }
        binding.login.setOnClickListener { logIn() }
        binding.login.text = getString(R.string.intro_login)
        // A null state is skipped, so the button keeps its last loading look.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            binding.login.setLoading(state.request)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            if (event is LoginViewEvent.Error) {
                singleActivity()?.showError(event.error)
            }
        }
        // Starts disabled because the watcher only reacts to later edits.
        binding.login.isEnabled = false
        binding.email.addTextChangedListener(this)
        binding.password.addTextChangedListener(this)
        binding.email.imeOptions = EditorInfo.IME_ACTION_NEXT

        binding.password.imeOptions = EditorInfo.IME_ACTION_DONE
        // Returning true consumes Done, while any other action falls back to default handling.
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    logIn()
                    true
                }
                else -> false
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        nextButtonIsEnabled()
    }

    private fun logIn() {
        singleActivity()?.hideKeyboard()
        viewModel.model.login(binding.email.text.toString(), binding.password.text.toString())
    }

    private fun nextButtonIsEnabled() {
        // Whitespace counts as blank, so a password of "  " keeps the button disabled.
        binding.login.isEnabled =
            !binding.email.text.isNullOrBlank() && !binding.password.text.isNullOrBlank()
    }

    companion object {
        const val TAG = "LoginFragment"
    }
}
