/*
 * Shows the payment QR code for one order and lets the user check payment status, share the
 * payment link or close the screen. getFragment stores the order id, QR data and URL as arguments.
 * The id keys the view model, and the QR from the arguments is drawn before any state arrives.
 * View state can supply a QR and switches between the check button and a progress bar, while view
 * events open error screens or the promocode screen, or show an error, through the single
 * activity.
 */
package ru.talmelia.common_ui.pages.promocode

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.databinding.FragmentSellPromocodeBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.pages.products.order.OrderErrorFragment
import ru.talmelia.common_ui.utils.lazyNullStringArg
import ru.talmelia.common_ui.utils.lazyStringArg
import ru.talmelia.shared.ui.promocode.PromocodeViewEvent
import timber.log.Timber

class SellPromocodeFragment : Fragment(R.layout.fragment_sell_promocode), IBackListener {
    private val binding: FragmentSellPromocodeBinding by viewBinding()

    private val orderId: String by lazyStringArg(ARG_ID)
    private val orderQr: String? by lazyNullStringArg(ARG_QR)
    private val orderUrl: String? by lazyNullStringArg(ARG_URL)

    /**
     * Koin builds the view model with orderId as its parameter, so the fragment arguments must
     * already be set, as getFragment does.
     */
    private val viewModel by viewModel<PromocodeViewModelAndroid> {
        parametersOf(orderId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderQr?.let { setQr(it) }

        binding.checkPayment.setOnClickListener {
            viewModel.model.checkState()
        }
        binding.close.setOnClickListener {
            singleActivity()?.onClosePromocode()
        }
        binding.navClose.setOnClickListener {
            singleActivity()?.onClosePromocode()
        }
        binding.share.setOnClickListener {
            singleActivity()?.apply {
                val createPaymentInfo = viewModel.model.initState.paymentInfo
                // The qrUrl from the view model's initial payment info is preferred; orderUrl is
                // used only when that info or its qrUrl is null, and it may itself be null.
                val url = createPaymentInfo?.qrUrl ?: orderUrl
                shareText(url)
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state.paymentInfo?.qrCode?.let {
                setQr(it)
            }
            // While a request runs, the check button is hidden and the progress bar shown, so
            // checkState can't be clicked again until request clears.
            binding.checkPayment.visibility = if (state.request) View.GONE else View.VISIBLE
            binding.progress.visibility = if (state.request) View.VISIBLE else View.GONE
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is PromocodeViewEvent.Error -> singleActivity()?.showError(it.error)
                PromocodeViewEvent.OrderRevoked -> singleActivity()
                    ?.openOrderError(OrderErrorFragment.Type.REVOKED)
                PromocodeViewEvent.OrderRefunded -> singleActivity()
                    ?.openOrderError(OrderErrorFragment.Type.OFFER_REFUNDED)
                is PromocodeViewEvent.OpenPromocode -> singleActivity()
                    ?.openPromocode(it.promoCode)
            }
        }
    }

    // The QR code arrives as a data URI; the Base64 image data follows the first comma.
    private fun setQr(qrCode: String) {
        // Once the image view holds a drawable, later QR values from view state are ignored, so a
        // QR passed in the arguments takes precedence.
        if (binding.qrCode.drawable == null) {
            try {
                val decodedString: ByteArray = Base64.decode(
                    qrCode.split(",")[1],
                    Base64.DEFAULT
                )
                val decodedByte = BitmapFactory.decodeByteArray(
                    decodedString,
                    0,
                    decodedString.size
                )
                binding.qrCode.setImageBitmap(decodedByte)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Back is always consumed and handled the same way as the close buttons.
     */
    override fun back(): Boolean {
        singleActivity()?.onClosePromocode()
        return true
    }

    companion object {
        const val TAG = "SellPromocodeFragment"

        private const val ARG_ID = "ARG_ID"
        private const val ARG_QR = "ARG_QR"
        private const val ARG_URL = "ARG_URL"

        fun getFragment(
            orderId: String,
            orderQr: String?,
            orderUrl: String?
        ): SellPromocodeFragment {
            val fragment = SellPromocodeFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_ID, orderId)
                putSerializable(ARG_QR, orderQr)
                putSerializable(ARG_URL, orderUrl)
            }
            return fragment
        }
    }
}
