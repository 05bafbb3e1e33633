/*
 * Shows the details screen for one offer. Its view model is built from the offer stored in the
 * fragment arguments, and the screen is drawn from the model's initState: logo, text, a
 * compensation list, an optional QR image, and action buttons chosen by the offer's flow type.
 * Each viewState emission redraws the whole screen, while viewEvent values are passed to the
 * hosting activity for payment, errors, promocodes and sharing. When initState has a clickId, both
 * back paths call onCloseActiveOffer; otherwise the button pops the back stack and back() returns
 * false.
 */
package ru.talmelia.common_ui.pages.offers.details

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.squareup.picasso.Picasso
import com.xwray.groupie.GroupieAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentOfferDetailsBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.pages.offers.details.items.CompensationItem
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.alphaOnTouch
import ru.talmelia.common_ui.utils.lazySerializedArg
import ru.talmelia.common_ui.utils.nullIfEmpty
import ru.talmelia.shared.domain.FlowType
import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.ui.offers.OfferDetailsViewEvent
import timber.log.Timber

class OfferDetailsFragment : Fragment(R.layout.fragment_offer_details), IBackListener {

    private val binding by viewBinding(FragmentOfferDetailsBinding::bind)
    /**
     * Created lazily on first access. It turns args into an Offer and passes it to Koin as a
     * parameter, so the ARGS entry must already be in arguments at that point.
     */
    private val viewModel: OfferDetailsViewModelAndroid by viewModel { parametersOf(args.toOffer()) }

    private val compensationAdapter = GroupieAdapter()

    /**
     * Deserialized lazily from the ARGS key, which getFragment fills.
     */
    private val args: OfferDetailsFragmentArgs by lazySerializedArg(ARGS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.alphaOnTouch()
        binding.backBtn.setOnClickListener {
            // A non-null clickId marks an offer opened as the active one. Closing it goes through
            // the activity instead of a plain back-stack pop.
            if (viewModel.model.initState.clickId != null) {
                singleActivity()?.onCloseActiveOffer()
            } else {
                parentFragmentManager.popBackStack()
            }
        }

        binding.share.text = getString(R.string.offer_share)
        binding.sellPromocode.text = getString(R.string.offer_sell_promo)
        binding.plainPromocode.text = getString(R.string.offer_plain_promo)
        binding.webSite.text = getString(R.string.offer_website)
        binding.buyKey.text = getString(R.string.offer_buy_key)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = compensationAdapter

        // The emitted value is ignored. updateUI reads model.initState again, so every emission
        // redraws everything.
        viewModel.viewState.observe(viewLifecycleOwner) { updateUI() }

        viewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is OfferDetailsViewEvent.CreatePayment -> singleActivity()?.createOrder(it.paymentInfo.orderId, it.paymentInfo.qrCode, it.paymentInfo.qrUrl)
                is OfferDetailsViewEvent.Error -> singleActivity()?.showError(it.error)
                is OfferDetailsViewEvent.OpenPlainPromocode -> singleActivity()?.openPromocode(it.promoCode)
                is OfferDetailsViewEvent.ShareInfo -> singleActivity()?.shareText(it.url)
            }
        }
        binding.sellPromocode.setOnClickListener { viewModel.model.createPayment() }
        binding.plainPromocode.setOnClickListener { viewModel.model.getPromocode() }
        binding.share.setOnClickListener { viewModel.model.share() }
        binding.buyKey.setOnClickListener { viewModel.model.createPayment() }
        binding.webSite.setOnClickListener {
            viewModel.model.initState.offer.webUrl?.let { singleActivity()?.openWebQr(it) }
        }
        // Draws once straight away so the screen is filled before the first emission arrives.
        updateUI()
    }

    private fun updateUI() {
        val state = viewModel.model.initState

        Picasso.get()
            .load(state.offer.image.nullIfEmpty())
            .placeholder(R.drawable.bg_grey_r8)
            .error(R.drawable.bg_grey_r8)
            .fit()
            .centerCrop()
            .into(binding.logo)

        binding.title.text = state.offer.title
        binding.details.text = state.offer.description
        compensationAdapter.update(state.offer.compensations.map { CompensationItem(it) })

        // Nothing link-related is drawn until a link is present.
        state.link?.let {
            val qrcode = it.qrcode
            // Decoding happens only while the ImageView is still empty, so later updates keep the
            // first decoded bitmap and skip the work.
            if (qrcode != null && binding.qrCode.drawable == null) {
                try {
                    // The base64 image data follows the first comma
                    val imageBytes = Base64.decode(qrcode.split(",")[1], Base64.DEFAULT)
                    // decodeByteArray returns null for bytes it cannot decode, and setting null
                    // leaves the view without an image.
                    val bitmap: Bitmap? = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    binding.qrCode.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        binding.buyKey.isEnabled = true
        // The promocode actions need a clickId, so without one they stay visible but disabled.
        binding.sellPromocode.isEnabled = state.clickId != null
        binding.plainPromocode.isEnabled = state.clickId != null
        // All three payment-related buttons show loading together while a request is in progress.
        binding.buyKey.setLoading(state.request)
        binding.sellPromocode.setLoading(state.request)
        binding.plainPromocode.setLoading(state.request)
        // INVISIBLE keeps the QR area's layout space for product-key offers, whereas the other
        // views use GONE and collapse.
        binding.qrCode.visibility = if (state.offer.flow == FlowType.PRODUCT_KEY) View.INVISIBLE else View.VISIBLE
        binding.share.visibility = if (state.offer.flow != FlowType.PRODUCT_KEY) View.VISIBLE else View.GONE
        binding.buyKey.visibility = if (state.offer.flow == FlowType.PRODUCT_KEY) View.VISIBLE else View.GONE
        binding.sellPromocode.visibility = if (state.offer.flow == FlowType.PAY_QR_PROMOCODE) View.VISIBLE else View.GONE
        binding.plainPromocode.visibility = if (state.offer.flow == FlowType.PLAIN_PROMOCODE) View.VISIBLE else View.GONE
        binding.webSite.visibility = if (state.offer.webUrl == null) View.GONE else View.VISIBLE
    }

    /**
     * Returning true tells the caller the back press was consumed. When it returns false, default
     * back handling proceeds.
     */
    override fun back(): Boolean {
        if (viewModel.model.initState.clickId != null) {
            singleActivity()?.onCloseActiveOffer()
            return true
        }
        return false
    }

    companion object {
        const val TAG = "OfferDetailsFragment"
        private const val ARGS = "OfferDetailsFragmentArgs"

        /**
         * Builds the fragment with the offer serialized under ARGS, which the lazy args property
         * later reads back.
         */
        fun getFragment(offer: Offer) = OfferDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARGS, OfferDetailsFragmentArgs.from(offer))
            }
        }
    }

}
