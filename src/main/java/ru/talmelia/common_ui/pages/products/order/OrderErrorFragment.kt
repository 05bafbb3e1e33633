/*
 * Shows an order failure screen whose subtitle text is chosen by the Type passed in the fragment
 * arguments. Every way out, the close button, the navigation close and the back press, calls the
 * host activity's onCloseOrderWithError. The type is read lazily from the arguments the first time
 * onViewCreated touches it. The fragment therefore has to be created through getFragment so that
 * the argument is there.
 */
package ru.talmelia.common_ui.pages.products.order

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentOrderErrorBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazySerializedArg

class OrderErrorFragment : Fragment(R.layout.fragment_order_error), IBackListener {

    companion object {
        const val TAG = "OrderErrorFragment"

        private const val ARG = "ARG"

        /**
         * Stores the type as a Serializable under ARG, which is the key the lazy type property
         * reads back.
         */
        fun getFragment(type: Type): OrderErrorFragment {
            return OrderErrorFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG, type)
                }
            }
        }
    }

    enum class Type {
        REVOKED,
        OFFER_REFUNDED,
        PRODUCT_REFUNDED
    }

    private val binding by viewBinding(FragmentOrderErrorBinding::bind)

    private val type by lazySerializedArg<Type>(ARG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            subtitile.text = when (type) {
                Type.REVOKED ->
                    getString(R.string.order_error_product_revoked)
                Type.OFFER_REFUNDED ->
                    getString(R.string.order_error_offer_refunded)
                Type.PRODUCT_REFUNDED ->
                    getString(R.string.order_error_product_refunded)
            }
            close.setOnClickListener {
                // singleActivity may yield null, and in that case the tap does nothing.
                singleActivity()?.onCloseOrderWithError()
            }
            navClose.setOnClickListener {
                singleActivity()?.onCloseOrderWithError()
            }
        }
    }

    override fun back(): Boolean {
        singleActivity()?.onCloseOrderWithError()
        // Returns true whether or not an activity was found, so the back press is always reported
        // as handled here.
        return true
    }
}
