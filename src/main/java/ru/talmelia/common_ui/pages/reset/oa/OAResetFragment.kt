/*
 * Runs the first step of a reset screen, where the user types an email and taps next (or the
 * keyboard's done action) to ask the shared reset view model for a code. The fragment is its own
 * text watcher, so the button is enabled only while the email field holds non-blank text. View
 * events show errors or pass the typed email to the parent IntroFlowFragment for the second step.
 * The view state's request flag drives the button's loading look, and an email given to instance
 * prefills the field.
 */
package ru.talmelia.common_ui.pages.reset.oa

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentOaResetBinding
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.pages.reset.ResetViewModelAndroid
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazyNullStringArg
import ru.talmelia.shared.ui.reset.ResetViewEvent

class OAResetFragment : Fragment(R.layout.fragment_oa_reset), TextWatcher {
    private val binding by viewBinding(FragmentOaResetBinding::bind)
    private val viewModel by viewModel<ResetViewModelAndroid>()

    companion object {
        const val TAG = "OAResetFragment"
        private const val ARG_EMAIL = "ARG_EMAIL"

        // A null email is stored too; the lazy email property reads it back on first use.
        fun instance(email: String?) = OAResetFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_EMAIL, email)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIcon.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.back()
        }
        binding.next.setOnClickListener {
            binding.email.text?.toString()?.let { viewModel.model.getCode(it) }
        }

        // Done submits only under the same non-blank rule as the button; returning false otherwise
        // leaves the action to default handling.
        binding.email.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && nextButtonIsEnabled()) {
                binding.email.text?.toString()?.let { viewModel.model.getCode(it) }
                true
            } else false
        }

        binding.email.addTextChangedListener(this)
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ResetViewEvent.Error -> {
                    singleActivity()?.showError(event.error)
                }
                ResetViewEvent.SelectSecondStep -> {
                    (parentFragment as? IntroFlowFragment)?.openResetSecondStep(binding.email.text.toString())
                }
                else -> {}
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            // Null states are skipped, so the loading flag keeps its last value.
            it ?: return@observe

            binding.next.setLoading(it.request)
        }

        binding.next.text = getString(R.string.oa_reset_btn)
        // The button starts disabled; afterTextChanged turns it on once the field has text.
        binding.next.isEnabled = false

        binding.privacyPolicy.text = singleActivity()?.getPrivacyText()
        binding.privacyPolicy.setOnClickListener {
            singleActivity()?.openPrivacy()
        }

        // This runs after the watcher was added, so setText fires afterTextChanged and the
        // prefilled email enables the button at once.
        if(!email.isNullOrBlank()) {
            binding.email.setText(email)
        }

        singleActivity()?.showKeyboard(binding.email)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.next.isEnabled = nextButtonIsEnabled()
    }

    private fun nextButtonIsEnabled(): Boolean {
        // Whitespace-only text such as "  " counts as blank and keeps the button off.
        return !binding.email.text.isNullOrBlank()
    }

    override fun onDestroyView() {
        // Pairs with the showKeyboard call at the end of onViewCreated.
        singleActivity()?.hideKeyboard()
        super.onDestroyView()
    }

    private val email: String? by lazyNullStringArg(ARG_EMAIL)
}
