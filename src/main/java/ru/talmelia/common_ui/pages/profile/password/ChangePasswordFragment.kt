/*
 * Lets the user change their password using three text fields that gate a save button. Either the
 * button or the keyboard's done action on the last field sends the old and new password to the
 * shared view model. The fragment is the TextWatcher for all three fields, so every edit re-checks
 * whether saving is allowed. The view model's state drives the button's loading display, and its
 * events show an error or a success message. Observers are bound to the view lifecycle, and
 * success also pops this screen off the back stack.
 */
package ru.talmelia.common_ui.pages.profile.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentChangePasswordBinding
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.shared.ui.changePassword.ChangePasswordViewEvent

class ChangePasswordFragment : Fragment(R.layout.fragment_change_password), TextWatcher {

    private val binding: FragmentChangePasswordBinding by viewBinding(FragmentChangePasswordBinding::bind)
    private val viewModel by viewModel<ChangePasswordViewModelAndroid>()

    companion object {
        const val TAG = "ChangePasswordFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled because the fields begin empty and afterTextChanged only runs once some
        // text changes.
        binding.save.isEnabled = false
        binding.save.text = getString(R.string.change_password_action)
        binding.oldPassword.addTextChangedListener(this)
        binding.newPassword.addTextChangedListener(this)
        binding.repeatPassword.addTextChangedListener(this)
        binding.oldPassword.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.newPassword.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.repeatPassword.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.repeatPassword.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done submits only when the same check as the button passes; otherwise the
                // listener returns false and the keyboard's default handling applies.
                if (nextButtonIsEnabled()) {
                    changePassword()
                    handled = true
                }
            }
            handled
        }
        binding.save.setOnClickListener {
            changePassword()
        }
        binding.backBtn.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            binding.save.setLoading(it.request)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is ChangePasswordViewEvent.Error -> {
                    singleActivity()?.showError(it.error)
                }
                ChangePasswordViewEvent.Success -> {
                    singleActivity()?.showInfo(getString(R.string.change_password_success))
                }
            }
            // Only success leaves the screen, after its message is shown; on error the fields stay
            // filled for another try.
            if (it == ChangePasswordViewEvent.Success) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        // Runs after every edit in any of the three fields, since all share this watcher.
        binding.save.isEnabled = nextButtonIsEnabled()
    }

    private fun nextButtonIsEnabled(): Boolean {
        // Blank checks ignore whitespace-only text, but the match is exact: new "abc" with repeat
        // "abc " gives false.
        return !binding.oldPassword.text.isNullOrBlank() && !binding.newPassword.text.isNullOrBlank()
                && !binding.repeatPassword.text.isNullOrBlank() && binding.newPassword.text.toString() == binding.repeatPassword.text.toString()
    }

    private fun changePassword() {
        // The repeated password is only compared locally and is never sent.
        singleActivity()?.hideKeyboard()
        viewModel.model.changePassword(binding.oldPassword.text.toString(), binding.newPassword.text.toString())
    }
}
