/*
 * Shows one product's details screen from a small serialized argument. The header shows the title
 * and image from that argument right away, and the rest fills in once the shared view model has
 * loaded the full product. Button taps call methods on `viewModel.model`. Each view-state change
 * re-renders the whole screen through `updateUI`, and one-off view events are handed to the
 * hosting single activity. The app-bar listener is added when the view is created and removed when
 * the view is destroyed.
 */
package ru.talmelia.common_ui.pages.products.details

import android.app.AlertDialog
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentProductDetailsBinding
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.common_ui.utils.alphaOnTouch
import ru.talmelia.common_ui.utils.lazySerializedArg
import ru.talmelia.common_ui.utils.nullIfEmpty
import ru.talmelia.shared.domain.Product
import ru.talmelia.shared.ui.products.ProductDetailsViewEvent

class ProductDetailsFragment :
    Fragment(R.layout.fragment_product_details) {
    private val binding: FragmentProductDetailsBinding by viewBinding(FragmentProductDetailsBinding::bind)
    /**
     * Koin creates this lazily and passes the product id from `args`, so the arguments must
     * already be set, as `getFragment` does.
     */
    private val viewModel: ProductDetailsViewModelAndroid by viewModel {
        parametersOf(args.toProduct().id)
    }
    /**
     * Deserialized on first access from the arguments bundle under `ARGS`.
     */
    private val args: ProductDetailsFragmentArgs by lazySerializedArg(ARGS)

    companion object {
        const val TAG = "ProductDetailsFragment"
        private const val ARGS = TAG
        // Use this to create the fragment. A bare constructor leaves `args` without a bundle
        // entry, and both `args` and `viewModel` depend on it.
        fun getFragment(product: Product): ProductDetailsFragment {
            return ProductDetailsFragment().apply {
                arguments = bundleOf(ARGS to ProductDetailsFragmentArgs.from(product))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.addOnOffsetChangedListener(appBarOffsetChangedListener)
        binding.buyKey.text = getString(R.string.offer_buy_key)
        binding.getReferral.text = getString(R.string.common_share)
        binding.back.alphaOnTouch()
        binding.backInBar.alphaOnTouch()
        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.backInBar.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.buyKey.setOnClickListener {
            viewModel.model.createOrder()
        }
        binding.getReferral.setOnClickListener {
            viewModel.model.loadReferralLink()
        }
        // On a failed load the fragment pops itself, but it still re-renders once before the back
        // stack change takes effect.
        viewModel.viewState.observe(viewLifecycleOwner) {
            if (it.productFull.isFail) {
                parentFragmentManager.popBackStack()
            }
            // `updateUI` reads `viewModel.model.initState`, not the emitted value `it`.
            updateUI()
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is ProductDetailsViewEvent.CreateOrder -> {
                    // `singleActivity()` may return null, and then the event is dropped silently.
                    singleActivity()?.createProductOrder(it.paymentInfo)
                }
                is ProductDetailsViewEvent.Error ->
                    singleActivity()?.showError(it.error)
                // The dialog's OK button requests the referral link, and the link comes back later
                // as a `ReferralLinkEvent`.
                ProductDetailsViewEvent.ReferralInfo -> {
                    showReferralDialog()
                }
                is ProductDetailsViewEvent.ReferralLinkEvent -> {
                    singleActivity()?.shareText(it.link)
                }

            }
        }
        // Both views toggle the same flag, and `updateUI` shows exactly one of them at a time.
        binding.compensation.setOnClickListener {
            viewModel.model.toggleCompensationVisibility()
        }
        binding.showCompensation.setOnClickListener {
            viewModel.model.toggleCompensationVisibility()
        }
        // Renders once before the first state emission, so the header from `args` is visible
        // immediately.
        updateUI()
    }

    private fun showReferralDialog() {
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.product_referral_dialog)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                viewModel.model.loadReferralLink()
            }
            .show()
    }


    /**
     * Shows the compact toolbar when less than twice `toolbar_height` of collapse distance
     * remains. For example, with a 600 px scroll range and a 56 px toolbar, an offset of -500
     * leaves 100 px, which is under 112, so the toolbar is visible. An offset of -400 leaves 200
     * px, so it is gone.
     */
    private val appBarOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            with(binding) {
                toolbar.visibility =
                    if (appBarLayout.totalScrollRange + verticalOffset < resources
                            .getDimension(
                                R.dimen.toolbar_height
                            ) * 2
                    )
                        View.VISIBLE
                    else
                        View.GONE
            }
        }

    /**
     * Safe to call repeatedly: every call sets each view from scratch.
     */
    private fun updateUI() {
        val product = args.toProduct()
        Picasso.get()
            .load(product.image.nullIfEmpty())
            .fit()
            .centerCrop()
            .into(binding.logo)
        binding.title.text = product.title
        binding.titleBar.text = product.title
        with(viewModel.model.initState) {
            binding.compensation.visibility =
                if (isCompensationVisible) View.VISIBLE else View.GONE
            binding.showCompensation.visibility =
                if (!isCompensationVisible) View.VISIBLE else View.GONE
            binding.infoContainer.visibility =
                if (productFull.isCompleted) View.VISIBLE else View.GONE
            binding.progressContainer.visibility =
                if (productFull.isLoading) View.VISIBLE else View.GONE
            // The buy button always stays enabled, and only its loading indicator follows
            // `request`.
            binding.buyKey.isEnabled = true
            binding.buyKey.setLoading(request)
            binding.getReferral.setLoading(referralLink.isLoading)
            // Price, compensation, large images and description are filled only once full data
            // exists, so they keep their previous content while loading or after a failure.
            productFull.data()?.run {
                // Only the first compensation is shown. If the list is empty, the text is set to
                // null.
                binding.compensation.text = compensations.firstOrNull()?.run {
                    "${price.stringWithCents} ${price.symbol}"
                }
                Picasso.get()
                    .load(product.image.nullIfEmpty())
                    .fit()
                    .centerCrop()
                    .into(binding.logoLarge)
                Picasso.get()
                    .load(product.image.nullIfEmpty())
                    .fit()
                    .centerCrop()
                    .into(binding.logoBg)
                binding.price.text =
                    requireContext().getString(
                        R.string.product_item_price,
                        "${price.stringWithCents} ${price.symbol}"
                    )
                binding.details.text = Html.fromHtml(description)
            }
        }
    }

    override fun onDestroyView() {
        // The listener reads `binding`, so it is removed while the view still exists.
        binding.appBar.removeOnOffsetChangedListener(appBarOffsetChangedListener)
        super.onDestroyView()
    }
}
