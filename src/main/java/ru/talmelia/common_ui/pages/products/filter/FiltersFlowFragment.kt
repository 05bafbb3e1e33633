/*
 * Hosts the chain of filter screens so deep child screens can navigate back through one container.
 * The factory converts FilterInfo into serializable FiltersFragmentArgs. On first creation these
 * are converted back and FiltersFragment is opened. openPlatforms pushes PlatformsFragment through
 * the same openFragment call.
 */
package ru.talmelia.common_ui.pages.products.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.pages.base.FlowFragment
import ru.talmelia.common_ui.pages.products.filter.platforms.PlatformsFragment
import ru.talmelia.common_ui.utils.lazySerializedArg
import ru.talmelia.shared.domain.FilterInfo

/**
 * Обертка для продолжительной работы со [FilterInfo]. Необходима для возвращения
 * назад из глубоких дочерних фрагментов фильтров
 */
class FiltersFlowFragment : FlowFragment() {

    companion object {
        const val TAG = "FiltersFlowFragment"
        private const val ARGS = "FiltersFlowFragmentArgs"

        fun getFragment(filterInfo: FilterInfo) = FiltersFlowFragment().apply {
            // FilterInfo travels as FiltersFragmentArgs so the bundle holds a serializable value
            // that lazySerializedArg can read.
            arguments = bundleOf(ARGS to FiltersFragmentArgs.from(filterInfo))
        }
    }

    private val viewModel: FilterViewModelAndroid by viewModel()

    private val args by lazySerializedArg<FiltersFragmentArgs>(ARGS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the child fragments, so the first screen
        // is opened only when there is no saved state.
        if (savedInstanceState != null) return
        openFragment(FiltersFragment.getFragment(args.toInfo()), "FiltersFragment")
    }

    /**
     * Passes both the full platform list and the current selection, together with the type, into
     * the child screen.
     */
    fun openPlatforms(platforms: List<String>, selectedPlatforms: List<String>, type: PlatformsFragment.Type) {
        openFragment(PlatformsFragment.getFragment(platforms, selectedPlatforms, type), "PlatformsFragment")
    }
}
