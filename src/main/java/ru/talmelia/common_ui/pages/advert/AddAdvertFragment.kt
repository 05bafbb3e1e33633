/*
 * Collects an email and a phone number, keeps submit enabled only while both are non-blank, and
 * passes them to the shared view model's submit. The text watchers recheck the button after every
 * edit, and both the submit click and the Done key on the phone field lead to sendRequest. View
 * state drives the button's loading display. View events either show an error through the single
 * activity or ask the parent intro flow to open the success page. Back and success navigation do
 * nothing unless the parent fragment is an IntroFlowFragment.
 */
package ru.talmelia.common_ui.pages.advert

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentAddAdvertBinding
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.shared.ui.advert.AddAdvertViewEvent

class AddAdvertFragment : Fragment(R.layout.fragment_add_advert), TextWatcher, View.OnClickListener {

    companion object {
        const val TAG: String = "AddAdvertFragment"
    }

    private val binding by viewBinding(FragmentAddAdvertBinding::bind)

    private val viewModel: AddAdvertViewModelAndroid by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // back button
        binding.backBtn.setOnClickListener { (parentFragment as? IntroFlowFragment)?.back() }

        // disable button
        binding.submit.isEnabled = false
        binding.submit.text = getString(R.string.advert_next)

        // set click listeners
        binding.submit.setOnClickListener(this)

        // configure ime options
        binding.email.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Next moves focus from email to phone, and Done on phone is handled by the editor action
        // listener below.
        binding.phone.imeOptions = EditorInfo.IME_ACTION_DONE

        // add watchers
        binding.email.addTextChangedListener(this)
        binding.phone.addTextChangedListener(this)
        // Pressing Done on the phone field sends the same request as tapping submit, when submit
        // would take a tap. Returning true consumes the action.
        binding.phone.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (binding.submit.isEnabled && !binding.submit.isLoading) sendRequest()
                    true
                }
                else -> false
            }
        }

        // observe viewModel
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            if (viewState == null) return@observe
            // The Done handler reads isLoading, so this keeps a second request from being sent
            // while one is running.
            binding.submit.setLoading(viewState.request)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) { viewEvent ->
            when (viewEvent) {
                is AddAdvertViewEvent.Error -> singleActivity()?.showError(viewEvent.error)
                AddAdvertViewEvent.Success -> {
                    (parentFragment as? IntroFlowFragment)?.openAddAdvertSuccess()
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        nextButtonIsEnabled()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onClick(v: View?) {
        sendRequest()
    }

    /**
     * No format check is made: email "a@b" enables the button, while a phone of only spaces keeps
     * it disabled.
     */
    private fun nextButtonIsEnabled() {
        binding.submit.isEnabled = !(binding.email.text.isNullOrBlank() || binding.phone.text.isNullOrBlank())
    }

    /**
     * Text is sent untrimmed. Unlike the Done key, a submit click does not check isLoading before
     * calling this.
     */
    private fun sendRequest() {
        singleActivity()?.hideKeyboard()
        viewModel.model.submit(
            binding.email.text.toString(),
            binding.phone.text.toString()
        )
    }
}
