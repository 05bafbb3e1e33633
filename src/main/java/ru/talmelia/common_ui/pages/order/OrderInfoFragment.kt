/*
 * Shows one order's number and lets the user share it, close the screen, request sending again, or
 * open feedback. Arguments written by getFragment are read back lazily: orderId and orderNumber
 * are passed to the Koin-built view model, and qrCode and qrUrl are rebuilt into a QRData for the
 * report action. Observed state swaps the send-again button for a progress bar while a request
 * runs and fills in the number. Error events are handed to the hosting activity. Back presses
 * close the screen.
 */
package ru.talmelia.common_ui.pages.order

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentOrderInfoBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazyStringArg
import ru.talmelia.shared.domain.QRData
import ru.talmelia.shared.ui.orderInfo.OrderInfoViewEvent

class OrderInfoFragment : Fragment(R.layout.fragment_order_info), IBackListener {

    companion object {

        private const val ARG_ID = "ARG_ID"
        private const val ARG_NUMBER = "ARG_NUMBER"
        private const val ARG_QR = "ARG_QR"
        private const val ARG_URL = "ARG_URL"

        const val TAG = "OrderInfoFragment"

        /**
         * The delegates below read these four keys from the fragment arguments, so instances
         * should be created here rather than with the bare constructor.
         */
        fun getFragment(
            orderId: String, orderNumber: String, feedback: QRData
        ): OrderInfoFragment {
            val fragment = OrderInfoFragment()
            val bundle = Bundle()
            bundle.putString(ARG_ID, orderId)
            bundle.putString(ARG_NUMBER, orderNumber)
            bundle.putString(ARG_QR, feedback.qrCode)
            bundle.putString(ARG_URL, feedback.qrUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: FragmentOrderInfoBinding by viewBinding(FragmentOrderInfoBinding::bind)

    private val orderId by lazyStringArg(ARG_ID)
    private val orderNumber by lazyStringArg(ARG_NUMBER)

    private val qrCode by lazyStringArg(ARG_QR)
    private val qrUrl by lazyStringArg(ARG_URL)

    /**
     * The lambda runs on first access, after arguments exist; the two values reach the constructor
     * of OrderInfoViewModelAndroid in this order.
     */
    private val viewModel: OrderInfoViewModelAndroid by viewModel { parametersOf(orderId, orderNumber) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.share.setOnClickListener {
            // Shares the order number, not the order id.
            singleActivity()?.shareText(orderNumber)
        }

        binding.close.setOnClickListener {
            singleActivity()?.onCloseOrderInfo()
        }

        binding.navClose.setOnClickListener {
            singleActivity()?.onCloseOrderInfo()
        }

        binding.sendAgain.setOnClickListener {
            viewModel.model.sendAgain()
        }

        binding.report.setOnClickListener {
            singleActivity()?.openFeedback(QRData(qrCode, qrUrl))
        }

        // Exactly one of the button and progress is visible: request=true shows progress and hides
        // sendAgain.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.sendAgain.isVisible = !state.request
            binding.progress.isVisible = state.request
            binding.orderNumber.text = state.orderNumber
        }

        // Event types other than Error are ignored here.
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            if (event is OrderInfoViewEvent.Error) {
                singleActivity()?.showError(event.error)
            }
        }
    }

    /**
     * Returning true marks the back press as handled; closing goes through the activity just like
     * both close buttons.
     */
    override fun back(): Boolean {
        singleActivity()?.onCloseOrderInfo()
        return true
    }
}
