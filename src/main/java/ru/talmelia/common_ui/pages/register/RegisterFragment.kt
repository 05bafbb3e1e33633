/*
 * A three-step registration screen: the first step collects an activation code, email and
 * password, the second an emailed code, and the third confirms completion. Clicks, IME DONE
 * actions and back presses read the current step from the view model's model and route to
 * register, activate or leaving. viewState redraws which fields show, the texts and the loading
 * state. viewEvent clears fields, moves the keyboard, shows errors or pops the back stack. Every
 * field edit recomputes whether the button is enabled.
 */
package ru.talmelia.common_ui.pages.register

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentRegisterBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.shared.ui.register.RegisterStep
import ru.talmelia.shared.ui.register.RegisterViewEvent

class RegisterFragment :
    Fragment(R.layout.fragment_register),
    IBackListener, TextWatcher {

    private val binding by viewBinding(FragmentRegisterBinding::bind)
    private val viewModel by viewModel<RegisterViewModelAndroid>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.back()
        }
        // Starts disabled; after this only nextButtonIsEnabled and the two step events change it.
        binding.btnAction.isEnabled = false
        binding.btnAction.setOnClickListener {
            // The step comes from model.initState at click time, not from the last rendered
            // viewState, so THIRD pops this fragment off the back stack.
            when (viewModel.model.initState.step) {
                RegisterStep.FIRST -> register()
                RegisterStep.SECOND -> activate()
                RegisterStep.THIRD -> parentFragmentManager.popBackStack()
            }
        }
        // Returning true consumes the DONE action, so the keyboard's default handling does not
        // also run. DONE submits only when the button would.
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.btnAction.isEnabled && !binding.btnAction.isLoading) {
                register()
                true
            } else false
        }
        binding.codeEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.btnAction.isEnabled && !binding.btnAction.isLoading) {
                activate()
                true
            } else false
        }
        // DONE on password and codeEmail matches the two listeners above, while NEXT on email and
        // codeActivation lets the keyboard advance instead of submitting.
        binding.password.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.codeEmail.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.codeActivation.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.email.imeOptions = EditorInfo.IME_ACTION_NEXT
        // The fragment is one watcher shared by all four fields, so any edit re-evaluates the
        // button against the current step.
        binding.email.addTextChangedListener(this)
        binding.password.addTextChangedListener(this)
        binding.codeActivation.addTextChangedListener(this)
        binding.codeEmail.addTextChangedListener(this)
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            binding.apply {
                // Only codeEmailLayout shows on SECOND, and the four FIRST-only views hide on
                // SECOND and THIRD, so THIRD shows just the texts and the button.
                codeEmailLayout.visibility =
                    if (state.step == RegisterStep.SECOND) View.VISIBLE else View.GONE
                codeActivationLayout.visibility =
                    if (state.step == RegisterStep.FIRST) View.VISIBLE else View.GONE
                emailLayout.visibility =
                    if (state.step == RegisterStep.FIRST) View.VISIBLE else View.GONE
                passwordLayout.visibility =
                    if (state.step == RegisterStep.FIRST) View.VISIBLE else View.GONE
                legal.visibility =
                    if (state.step == RegisterStep.FIRST) View.VISIBLE else View.GONE
                val (title: String, subtitle: String, btnText: String) =
                    when (state.step) {
                        RegisterStep.FIRST -> {
                            // The root view's contentDescription is set to a fixed tag naming the
                            // current step.
                            view.contentDescription = "registerActivation"
                            Triple(
                                getString(R.string.register_title_activation),
                                getString(R.string.register_subtitle_activation),
                                getString(R.string.register_btn_activation)
                            )
                        }
                        RegisterStep.SECOND -> {
                            view.contentDescription = "registerCode"
                            Triple(
                                getString(R.string.register_title_code),
                                getString(R.string.register_subtitle_code),
                                getString(R.string.register_btn_code)
                            )
                        }
                        RegisterStep.THIRD -> {
                            view.contentDescription = "registerDone"
                            Triple(
                                getString(R.string.register_title_done),
                                getString(R.string.register_subtitle_done),
                                getString(R.string.register_btn_done)
                            )
                        }
                    }
                this.title.text = title
                this.subtitle.text = subtitle
                btnAction.text = btnText
                // The request flag drives the loading state, which the DONE listeners check so no
                // second submission starts while one is pending.
                btnAction.setLoading(state.request)
            }
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                RegisterViewEvent.SelectFirstStep -> {
                    // Clearing fields fires afterTextChanged, which recomputes the button; the
                    // explicit disable below then overrides that result. Email and activation code
                    // are kept.
                    binding.codeEmail.setText("")
                    binding.password.setText("")
                    singleActivity()?.showKeyboard(binding.password)
                    binding.btnAction.isEnabled = false
                }
                RegisterViewEvent.SelectSecondStep -> {
                    binding.codeEmail.setText("")
                    binding.password.setText("")
                    // The keyboard goes to codeEmail, the only input visible on this step.
                    singleActivity()?.showKeyboard(binding.codeEmail)
                    binding.btnAction.isEnabled = false
                }
                is RegisterViewEvent.Error -> {
                    singleActivity()?.showError(event.error)
                }
                RegisterViewEvent.Close -> {
                    parentFragmentManager.popBackStack()
                }
                else -> {}
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        nextButtonIsEnabled()
    }

    /**
     * Always returns true, after handing the step change to the model.
     */
    override fun back(): Boolean {
        viewModel.model.back()
        return true
    }

    /**
     * For example, on FIRST with a code and email filled but a password of only spaces,
     * isNullOrBlank is true and the button stays disabled.
     */
    private fun nextButtonIsEnabled() {
        binding.btnAction.isEnabled = when (viewModel.model.initState.step) {
            RegisterStep.FIRST -> !binding.codeActivation.text.isNullOrBlank() &&
                    !binding.email.text.isNullOrBlank() &&
                    !binding.password.text.isNullOrBlank()
            RegisterStep.SECOND -> !binding.codeEmail.text.isNullOrBlank()
            RegisterStep.THIRD -> true
        }
    }

    /**
     * Field texts go to the model as typed, without trimming.
     */
    private fun register() {
        viewModel.model.register(
            binding.codeActivation.text.toString(),
            binding.email.text.toString(),
            binding.password.text.toString()
        )
    }

    private fun activate() {
        viewModel.model.activate(binding.codeEmail.text.toString())
    }

    companion object {
        const val TAG = "RegisterFragment"
    }
}
