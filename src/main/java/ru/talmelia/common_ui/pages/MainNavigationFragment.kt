/*
 * Hosts the bottom-navigation tabs as child fragments that are kept alive and toggled with hide
 * and show rather than replaced, so each tab keeps its own nested back stack. A tab is created on
 * its first selection and found again later by the fixed tag from getTag. Reselecting the visible
 * tab pops its nested stack to the entry named by getChildTag. back() lets the visible tab handle
 * back first, then falls back to the catalog tab.
 */
package ru.talmelia.common_ui.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.talmelia.common_ui.AppType
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentNavigationMainBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.pages.catalog.CatalogFragment
import ru.talmelia.common_ui.pages.profile.ProfileFlowFragment
import ru.talmelia.common_ui.pages.statistic.StatisticFlowFragment
import ru.talmelia.common_ui.singleActivity

class MainNavigationFragment : Fragment(R.layout.fragment_navigation_main), IBackListener {

    private val binding by viewBinding(FragmentNavigationMainBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // A null tint list keeps the icons' own colours instead of tinting them.
            bottomNavigationView.itemIconTintList = null
            bottomNavigationView.setOnNavigationItemSelectedListener {
                // The tab now shown is found by visibility, since hidden tabs stay added.
                val previousFragment = childFragmentManager.fragments.find { it.isVisible }
                val currentFragment = childFragmentManager.findFragmentByTag(getTag(it.itemId))
                if (previousFragment != null && currentFragment != null && previousFragment == currentFragment) {
                    // Reselecting the current tab returns its flow to the root screen
                    if (currentFragment.childFragmentManager.fragments.size > 1) {
                        // Flags 0 pops down to the named entry but keeps that entry itself.
                        currentFragment.childFragmentManager.popBackStack(getChildTag(it.itemId), 0)
                    }
                } else {
                    childFragmentManager.beginTransaction().apply {
                        // On the first selection of a tab, a fresh instance is added under its
                        // tag. It is visible once added, so only the previous tab needs hiding.
                        if (currentFragment == null) {
                            add(R.id.nav_app_main, getFragment(it.itemId), getTag(it.itemId))
                        }
                        previousFragment?.also { hide(it) }
                        currentFragment?.also { show(it) }
                        // Committing synchronously means the next selection's visibility lookup
                        // already sees this change.
                        commitNow()
                    }
                }
                true
            }
            if (savedInstanceState == null) {
                childFragmentManager.beginTransaction().apply {
                    // This tag must match getTag(R.id.offersFragment), so later switches find this
                    // instance instead of adding a second one.
                    add(R.id.nav_app_main, CatalogFragment(), "CatalogFragment")
                    commitNow()
                }
            }
        }
    }

    /**
     * Any id other than the offers or statistic item maps to the profile tab.
     */
    private fun getTag(resId: Int) = when (resId) {
        R.id.offersFragment -> "CatalogFragment"
        R.id.statisticFragment -> "StatisticFlowFragment"
        else -> "ProfileFlowFragment"
    }

    private fun getChildTag(resId: Int) = when (resId) {
        R.id.offersFragment -> "OffersFragment"
        R.id.statisticFragment -> "StatisticFragment"
        else -> if (singleActivity()?.appType() == AppType.ELREVEL) "OAProfileFragment" else "ProfileFragment"
    }

    private fun getFragment(resId: Int): Fragment = when (resId) {
        R.id.offersFragment -> CatalogFragment()
        R.id.statisticFragment -> StatisticFlowFragment()
        else -> ProfileFlowFragment()
    }

    // Lets the visible tab handle back first, otherwise switches to the catalog tab
    override fun back(): Boolean {
        // This takes the last added child that is not hidden, which is the current tab.
        var backFragment = childFragmentManager.fragments.findLast { !it.isHidden }
        return if ((backFragment as? IBackListener)?.back() == true) {
            true
        } else if (backFragment !is CatalogFragment) {
            // Setting selectedItemId fires the selection listener above, which performs the tab
            // switch.
            binding.bottomNavigationView.selectedItemId = R.id.offersFragment
            true
        } else {
            // Returning false on the catalog tab lets the caller handle back itself.
            false
        }
    }

    companion object {
        const val TAG = "MainNavigationFragment"
    }
}
