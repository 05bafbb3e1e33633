/*
 * Shows the intro slides in a paged view with indicator dots and three buttons that ask the
 * enclosing IntroFlowFragment to open the login, registration or add-advert screen. Slides come
 * from the Koin-injected ISlidesProvider and are loaded into a Groupie adapter when the view is
 * created.
 */
package ru.talmelia.common_ui.pages.intro

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.tabs.TabLayoutMediator
import com.xwray.groupie.GroupieAdapter

import org.koin.android.ext.android.inject

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentIntroBinding
import ru.talmelia.common_ui.utils.showHorizontalPreview

class IntroFragment : Fragment(R.layout.fragment_intro) {

    companion object {
        const val TAG = "IntroFragment"
    }

    private val binding: FragmentIntroBinding by viewBinding(FragmentIntroBinding::bind)

    private val slidesProvider: ISlidesProvider by inject()

    private val itemAdapter = GroupieAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before the TabLayoutMediator below is attached, because attach()
        // throws if the ViewPager2 has no adapter.
        binding.viewPager.adapter = itemAdapter
        // Page indicator dots are display-only
        TabLayoutMediator(binding.dots, binding.viewPager) { tab, _ -> tab.view.isClickable = false }.attach()
        // The mediator is already listening to the adapter, so adding the slides here yields one
        // dot per slide.
        itemAdapter.addAll(slidesProvider.getSlides())
        binding.viewPager.showHorizontalPreview(16, 45, 16)
        // Clicks do nothing when this fragment is not hosted inside an IntroFlowFragment.
        binding.login.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.openLogin()
        }
        binding.register.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.openRegister()
        }
        binding.addAdvert.setOnClickListener {
            (parentFragment as? IntroFlowFragment)?.openAddAdvert()
        }
        binding.login.text = getString(R.string.intro_login)
    }
}
