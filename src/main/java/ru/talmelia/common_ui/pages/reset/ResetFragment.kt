/*
 * Runs a two-step password reset screen: step one takes an email and asks for a code, and step two
 * takes the code and a new password entered twice. Observed viewState sets which fields show, the
 * subtitle and the loading state. viewEvent drives one-off actions such as clearing fields, moving
 * the keyboard, closing and showing errors. The fragment watches the text of all four inputs, and
 * every edit rechecks the submit button against the step read from viewModel.model.initState.
 */
package ru.talmelia.common_ui.pages.reset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentResetBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.shared.ui.reset.ResetStep
import ru.talmelia.shared.ui.reset.ResetViewEvent

class ResetFragment : Fragment(R.layout.fragment_reset), IBackListener, TextWatcher {
    private val binding by viewBinding(FragmentResetBinding::bind)
    private val viewModel by viewModel<ResetViewModelAndroid>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast gives null when the parent is not an IntroFlowFragment, and then the tap does
        // nothing.
        binding.backBtn.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.back()
        }
        // Goes through back(), which asks the model to step back rather than popping this screen.
        binding.changeEmail.setOnClickListener {
            back()
        }
        binding.reset.text = getString(R.string.reset_send)
        // The fields start empty, so the button stays off until afterTextChanged enables it.
        binding.reset.isEnabled = false
        binding.reset.setOnClickListener {
            // The step is read at tap time, so one button either requests a code or submits the
            // new password.
            when (viewModel.model.initState.step) {
                ResetStep.FIRST -> {
                    requestCode()
                }
                ResetStep.SECOND -> {
                    setNewPassword()
                }
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            // Step FIRST shows only the email field. Step SECOND shows the code field, both
            // password fields and the change-email link.
            binding.emailLayout.isVisible = state.step == ResetStep.FIRST
            binding.changeEmail.isVisible = state.step == ResetStep.SECOND
            binding.codeLayout.isVisible = state.step == ResetStep.SECOND
            binding.newPasswordLayout.isVisible = state.step == ResetStep.SECOND
            binding.againPasswordLayout.isVisible = state.step == ResetStep.SECOND

            binding.subtitle.text = when (state.step) {
                ResetStep.FIRST -> {
                    getString(R.string.reset_subtitle)
                }
                ResetStep.SECOND -> {
                    getString(R.string.reset_enter_code, state.email)
                }
            }
            binding.reset.setLoading(state.request)
            when (state.step) {
                // The current step is also written as the root view's contentDescription.
                ResetStep.FIRST -> view.contentDescription = "resetEmailState"
                ResetStep.SECOND -> view.contentDescription = "resetCodeState"
            }
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                ResetViewEvent.SelectFirstStep -> {
                    // Going back to step one clears the code and both passwords but keeps the
                    // email as typed.
                    binding.code.setText("")
                    binding.newPassword.setText("")
                    binding.againPassword.setText("")
                    singleActivity()?.showKeyboard(binding.email)
                }
                ResetViewEvent.SelectSecondStep -> {
                    singleActivity()?.showKeyboard(binding.code)
                    // Keeps the button off until the watcher sees a code and two matching
                    // passwords.
                    binding.reset.isEnabled = false
                }
                ResetViewEvent.Close -> {
                    // Removes this screen by popping the parent fragment manager's back stack.
                    parentFragmentManager.popBackStack()
                }
                is ResetViewEvent.Error -> {
                    singleActivity()?.showError(it.error)
                }
            }
        }
        // Returning true consumes DONE, so the keyboard does not handle it again. DONE submits
        // only what the button would.
        binding.againPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.reset.isEnabled && !binding.reset.isLoading) {
                setNewPassword()
                true
            } else {
                false
            }
        }
        binding.email.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.reset.isEnabled && !binding.reset.isLoading) {
                requestCode()
                true
            } else {
                false
            }
        }
        // Only the last field of each step uses DONE. The code and new-password fields use NEXT to
        // move on.
        binding.email.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.againPassword.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.code.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.newPassword.imeOptions = EditorInfo.IME_ACTION_NEXT

        // One watcher covers all fields, so an edit in a hidden field also reruns the check.
        binding.email.addTextChangedListener(this)
        binding.code.addTextChangedListener(this)
        binding.newPassword.addTextChangedListener(this)
        binding.againPassword.addTextChangedListener(this)
    }

    override fun afterTextChanged(p0: Editable?) {
        nextButtonIsEnabled()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    /**
     * For example, on SECOND with code "1234" and passwords "abc"/"abc" the button is on, but with
     * "abc"/"abd" it is off. A whitespace-only email or code counts as blank. The confirmation
     * must match exactly, but it only needs to be non-blank through that match.
     */
    private fun nextButtonIsEnabled() {
        binding.reset.isEnabled = when (viewModel.model.initState.step) {
            ResetStep.FIRST -> !binding.email.text.isNullOrBlank()
            ResetStep.SECOND -> !binding.code.text.isNullOrBlank() &&
                    !binding.newPassword.text.isNullOrBlank() &&
                    binding.newPassword.text.toString() ==
                    binding.againPassword.text.toString()
        }
    }

    /**
     * Returning true tells the caller that the back press was handled here.
     */
    override fun back(): Boolean {
        viewModel.model.back()
        return true
    }

    private fun setNewPassword() {
        singleActivity()?.hideKeyboard()
        // The new password comes first, then the code. The confirmation field is never sent and is
        // only checked in nextButtonIsEnabled.
        viewModel.model.reset(binding.newPassword.text.toString(),
            binding.code.text.toString())
    }

    private fun requestCode() {
        singleActivity()?.hideKeyboard()
        // The email is sent exactly as typed, without trimming.
        viewModel.model.getCode(binding.email.text.toString())
    }

    companion object {
        const val TAG = "ResetFragment"
    }
}
