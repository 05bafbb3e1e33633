/*
 * Hosts a two-page catalog, with offers at page 0 and products at page 1. Swiping is disabled, so
 * the two tab views are the only way to switch pages. A tab click swaps the enabled state and text
 * style of both tabs, clears the search of the page being left, and jumps the pager without
 * animation. The FAQ button is visible only while the view state reports support as available.
 * Clicking it opens the user's feedback URL with its placeholders filled when no themes are
 * loaded; otherwise it shows the themes bottom sheet.
 */
package ru.talmelia.common_ui.pages.catalog

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentCatalogBinding
import ru.talmelia.common_ui.pages.catalog.themes.ThemesBottomSheetDialog
import ru.talmelia.common_ui.pages.offers.list.OffersFragment
import ru.talmelia.common_ui.pages.offers.list.OffersViewModelAndroid
import ru.talmelia.common_ui.pages.products.list.ProductsFragment
import ru.talmelia.common_ui.pages.products.list.ProductsViewModelAndroid
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.shared.repo.ICredentialManager

class CatalogFragment : Fragment(R.layout.fragment_catalog) {

    private val binding by viewBinding(FragmentCatalogBinding::bind)

    private val viewModel: CatalogViewModelAndroid by viewModel()

    private val offersViewModel: OffersViewModelAndroid by viewModel()

    private val productsViewModel: ProductsViewModelAndroid by viewModel()

    private val credentialManager: ICredentialManager by inject()

    private lateinit var adapter: PagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PagerAdapter(this)

        binding.apply {
            offersTab.setOnClickListener {
                // Disabling the clicked tab ignores repeat clicks on the active page, and
                // re-enabling the other tab keeps exactly one tab clickable.
                it.isEnabled = false
                productsTab.isEnabled = true
                offersTab.setTextAppearance(context, R.style.TitleTabActive)
                productsTab.setTextAppearance(context, R.style.TitleTabInactive)
                // The products page is being left here, so its search is cleared before the pager
                // moves to offers.
                productsViewModel.model.clearSearch()
                viewPager.setCurrentItem(0, false)
            }
            productsTab.setOnClickListener {
                it.isEnabled = false
                offersTab.isEnabled = true
                offersTab.setTextAppearance(context, R.style.TitleTabInactive)
                productsTab.setTextAppearance(context, R.style.TitleTabActive)
                offersViewModel.model.clearSearch()
                viewPager.setCurrentItem(1, false)
            }
            viewModel.viewState.observe(viewLifecycleOwner) {
                faq.isVisible = it.isSupportAvailable
            }
            faq.setOnClickListener {
                // With an empty theme list it falls back to the feedback URL. If the user or the
                // feedback URL is null, buildUrl returns null, and that null is passed to openUrl.
                if (viewModel.model.initState.themes.isEmpty()) {
                    singleActivity()?.apply { openUrl(buildUrl(credentialManager.getUser()?.feedback?.url)) }
                } else {
                    ThemesBottomSheetDialog.show(childFragmentManager)
                }
            }
            viewPager.adapter = adapter
            // Pages change only through the tab listeners, which keeps the tab styles in step with
            // the visible page.
            viewPager.isUserInputEnabled = false
        }
    }

    // Fills the feedback URL placeholders with app version, device and OS info
    private fun buildUrl(url: String?): String? =
        url
            ?.replace("{version}", viewModel.model.initState.version)
            ?.replace("{model}", "${Build.MANUFACTURER} ${Build.MODEL}")
            ?.replace("{os}", "Android ${Build.VERSION.RELEASE}")

    private inner class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        // The count must match the positions 0 and 1 that the tab listeners pass to
        // setCurrentItem.
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment =
            when (position) {
                // Every position other than 0 yields the products page.
                0 -> OffersFragment()
                else -> ProductsFragment()
            }
    }

    companion object {
        const val TAG = "CatalogFragment"
    }
}
