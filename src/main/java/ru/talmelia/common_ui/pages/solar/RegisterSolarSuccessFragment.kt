/*
 * Final sign-up page: it hides any keyboard left over from the password step and, on the login
 * tap, asks the parent intro flow to open login with the email it was created with.
 */
package ru.talmelia.common_ui.pages.solar

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentRegisterSuccessSolarBinding
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazyStringArg

class RegisterSolarSuccessFragment :
    Fragment(R.layout.fragment_register_success_solar) {

    private val binding by viewBinding(FragmentRegisterSuccessSolarBinding::bind)

    private val email by lazyStringArg(ARG_EMAIL)

    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"

        const val TAG = "RegisterSolarSuccessFragment"

        // Stores the email in arguments so the login tap can still read it.
        fun instance(email: String): RegisterSolarSuccessFragment {
            return RegisterSolarSuccessFragment().apply {
                arguments = bundleOf(ARG_EMAIL to email)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        singleActivity()?.hideKeyboard()

        // The as? cast makes the tap do nothing when the parent isn't an IntroFlowFragment.
        binding.login.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.openLoginAfterRegister(email)
        }
    }

}
