/*
 * Shows a product order's payment QR code and lets the user check payment, share the payment link
 * or close the screen. getFragment packs the order id, QR data and URL into arguments, and the
 * order id is passed to the view model when it is created. Button presses call the shared model.
 * The view redraws from viewState, and one-off viewEvent values are routed to the hosting
 * activity's navigation.
 */
package ru.talmelia.common_ui.pages.products.order

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentProductOrderBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazyStringArg
import ru.talmelia.shared.domain.ProductOrderInfo
import ru.talmelia.shared.ui.products.ProductOrderViewEvent
import timber.log.Timber

class ProductOrderFragment : Fragment(R.layout.fragment_product_order), IBackListener {

    private val binding: FragmentProductOrderBinding by viewBinding(FragmentProductOrderBinding::bind)

    /**
     * The view model is created lazily on first access, so orderId is read from the arguments only
     * then, after the fragment has them.
     */
    private val viewModel: ProductOrderViewModelAndroid by viewModel {
        parametersOf(orderId)
    }

    private val orderId by lazyStringArg(ARG_ID)
    private val orderQr by lazyStringArg(ARG_QR)
    private val orderUrl by lazyStringArg(ARG_URL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setQr(orderQr)
        binding.checkPayment.setOnClickListener { viewModel.model.checkState() }
        binding.close.setOnClickListener { singleActivity()?.onCloseOrderInfo() }
        binding.navClose.setOnClickListener { singleActivity()?.onCloseOrderInfo() }
        binding.share.setOnClickListener {
            // Prefers the URL from the most recently loaded order info and falls back to the
            // argument URL while that info or its payment is null.
            val qrUrl = viewModel.model.initState.orderInfo?.payment?.qrUrl ?: orderUrl
            singleActivity()?.shareText(qrUrl)
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state.orderInfo?.payment?.qrCode?.let {
                setQr(it)
            }
            // While a request is running, the check button is hidden and the progress indicator is
            // shown, so checkState cannot be started again from this button.
            binding.checkPayment.isVisible = !state.request
            binding.progress.isVisible = state.request
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ProductOrderViewEvent.Error -> {
                    singleActivity()?.showError(event.error)
                }
                ProductOrderViewEvent.OrderRefunded -> {
                    singleActivity()?.openOrderError(OrderErrorFragment.Type.PRODUCT_REFUNDED)
                }
                ProductOrderViewEvent.OrderRevoked -> {
                    singleActivity()?.openOrderError(OrderErrorFragment.Type.REVOKED)
                }
                is ProductOrderViewEvent.OpenOrderInfo -> {
                    singleActivity()?.openOrderInfo(event.orderId, event.orderNumber, event.feedback)
                }
            }
        }
    }

    // The QR code is a data URI; the Base64 image data follows the first comma
    private fun setQr(qr: String?) {
        // Once the view holds a drawable, QR strings from later state updates are ignored.
        if (binding.qrCode.drawable != null) return
        try {
            // For example, "data:image/png;base64,AAAA" gives "AAAA". A null qr or a string with
            // no comma makes decoding throw, and the catch below handles it.
            val baseData = qr?.split(",")?.get(1)
            val bytes = Base64.decode(baseData, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            binding.qrCode.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // When decoding fails, the error is logged and the screen stays open with the image
            // unchanged.
            Timber.e(e)
        }
    }

    /**
     * Back is always consumed here and closes the order info screen instead of doing the default
     * navigation.
     */
    override fun back(): Boolean {
        singleActivity()?.onCloseOrderInfo()
        return true
    }

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_QR = "ARG_QR"
        private const val ARG_URL = "ARG_URL"
        const val TAG = "ProductOrderFragment"

        fun getFragment(orderInfo: ProductOrderInfo): ProductOrderFragment {
            return ProductOrderFragment().apply {
                arguments = bundleOf(ARG_ID to orderInfo.orderId, ARG_QR to orderInfo.payment.qrCode, ARG_URL to orderInfo.payment.qrUrl)
            }
        }
    }
}
