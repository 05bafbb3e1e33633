/*
 * Shows a QR image and a share button for a web URL passed in the fragment arguments. getFragment
 * stores WebUrlArgs under the ARGS key, and the lazy args delegate reads them back on first
 * access. onViewCreated wires close to pop the back stack and share to send the URL text. It then
 * decodes the base64 QR payload into a bitmap.
 */
package ru.talmelia.common_ui.pages.offers.details.web

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentWebQrBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.pages.offers.details.WebUrlArgs
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.alphaOnTouch
import ru.talmelia.common_ui.utils.lazySerializedArg
import ru.talmelia.shared.domain.WebUrl
import timber.log.Timber

class FragmentWebQr : Fragment(R.layout.fragment_web_qr), IBackListener {

    private val binding by viewBinding(FragmentWebQrBinding::bind)
    private val args: WebUrlArgs by lazySerializedArg(ARGS)

    /**
     * Always reports the back press as not handled by this fragment.
     */
    override fun back(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.alphaOnTouch()
        binding.close.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.share.text = getString(R.string.offer_share)
        binding.share.setOnClickListener {
            // The safe call skips sharing when singleActivity returns null.
            singleActivity()?.shareText(args.url)
        }
        // If the string has no comma, split yields one element and index 1 throws. That and bad
        // base64 are only logged, which leaves the image empty.
        try {
            // The QR is a data URI; the image bytes follow the first comma
            val base64EncodedString = args.qr.split(",")[1]
            val decodedString = Base64.decode(base64EncodedString, Base64.DEFAULT)
            // Undecodable bytes make decodeByteArray return null, which clears the image view.
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            binding.qrCode.setImageBitmap(decodedByte)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {
        private const val ARGS = "WebUrlArgs"

        fun getFragment(webUrl: WebUrl): FragmentWebQr {

            return FragmentWebQr().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS, WebUrlArgs.from(webUrl))
                }
            }
        }

        const val TAG = "FragmentWebQr"
    }
}
