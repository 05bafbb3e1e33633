/*
 * Shows one promo code read-only, with buttons to share its text and to close the screen. The code
 * travels in the fragment arguments as a serializable args object. It is rebuilt into a PromoCode
 * when the view model is first requested, and the view model's state then fills the text field.
 * Closing, from either button or a back press, is handed to the hosting activity through
 * singleActivity, and nothing happens when that returns null.
 */
package ru.talmelia.common_ui.pages.promocode

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.talmelia.common_ui.CommonActivity
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentPlainPromocodeBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazySerializedArg
import ru.talmelia.shared.domain.PromoCode

class PlainPromocodeFragment : Fragment(R.layout.fragment_plain_promocode), IBackListener {

    companion object {
        const val TAG = "PlainPromocodeFragment"
        private const val ARGS = "PlainPromocodeFragmentArgs"

        fun getFragment(promoCode: PromoCode): PlainPromocodeFragment {
            return PlainPromocodeFragment().apply {
                arguments = Bundle().apply {
                    // Only the two-string args object goes into the bundle, not the PromoCode
                    // itself, so the arguments hold a plain Serializable.
                    putSerializable(ARGS, PlainPromocodeFragmentArgs.from(promoCode))
                }
            }
        }
    }

    private val binding by viewBinding(FragmentPlainPromocodeBinding::bind)

    /**
     * args is declared below but is lazy, so this lambda can read it, and it runs only on the
     * first access of viewModel.
     */
    private val viewModel by viewModel<PlainPromocodeViewModelAndroid> {
        parametersOf(args.toPromoCode())
    }

    private val args by lazySerializedArg<PlainPromocodeFragmentArgs>(ARGS)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.share.setOnClickListener {
            // Shares the code from the model's initial state, not from the latest observed view
            // state.
            singleActivity()?.shareText(viewModel.model.initState.promoCode.code)
        }
        binding.close.setOnClickListener { singleActivity()?.onClosePromocode() }
        binding.navClose.setOnClickListener { singleActivity()?.onClosePromocode() }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.viewState.observe(viewLifecycleOwner) {
            binding.promocode.setText(it.promoCode.code)
        }
    }

    /**
     * A back press does the same as the close buttons and then returns true.
     */
    override fun back(): Boolean {
        singleActivity()?.onClosePromocode()
        return true
    }
}
