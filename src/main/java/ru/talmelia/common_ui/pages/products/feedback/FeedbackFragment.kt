/*
 * Shows an order's QR image with share and close actions. The factory stores the QR code string
 * and its URL in the arguments, and lazyStringArg reads them back when first used. onViewCreated
 * wires the three buttons and then decodes the QR code into the image view. Share and close go
 * through singleActivity(), and the navigation button triggers the activity's back press. back()
 * always returns false.
 */
package ru.talmelia.common_ui.pages.products.feedback

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentFeedbackBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.lazyStringArg
import ru.talmelia.shared.domain.QRData
import timber.log.Timber

/**
 * Фрагмент отображения заказа товара
 */
class FeedbackFragment : Fragment(R.layout.fragment_feedback), IBackListener {

    companion object {
        const val TAG = "FeedbackFragment"
        private const val ARG_URL = "ARG_URL"
        private const val ARG_QR = "ARG_QR"

        /**
         * Use this factory so both arguments are present for the lazy readers below.
         */
        fun getFragment(qrData: QRData) = FeedbackFragment().apply {
            arguments = bundleOf(
                ARG_QR to qrData.qrCode,
                ARG_URL to qrData.qrUrl
            )
        }
    }

    private val binding by viewBinding(FragmentFeedbackBinding::bind)

    private val qrCode by lazyStringArg(ARG_QR)
    private val qrUrl by lazyStringArg(ARG_URL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.share.setOnClickListener {
            // When singleActivity() returns null, the click does nothing.
            singleActivity()?.shareText(qrUrl)
        }
        binding.close.setOnClickListener {
            singleActivity()?.onCloseOrderInfo()
        }
        binding.navClose.setOnClickListener {
            activity?.onBackPressed()
        }
        setQr(qrCode)
    }

    override fun back(): Boolean {
        return false
    }

    private fun setQr(qrCode: String) {
        // Decoding runs only while the image view has no drawable.
        if (binding.qrCode.drawable != null) return
        try {
            // Data URI: the Base64 payload follows the first comma
            val bytes = Base64.decode(qrCode.split(",")[1], Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            binding.qrCode.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // On failure the error is only logged and the image stays empty.
            Timber.e(e)
        }
    }
}
