package ru.talmelia.common_ui.pages.statistic

import android.os.Bundle
import android.view.View

import ru.talmelia.common_ui.pages.base.FlowFragment

/**
 * The statistics tab. Its root child is StatisticFragment under StatisticFragment.TAG, the tag
 * MainNavigationFragment pops back to when the tab is selected again.
 */
class StatisticFlowFragment : FlowFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragments come back from saved state, so the root is not
        // opened twice.
        if (savedInstanceState != null) return
        openFragment(StatisticFragment(), StatisticFragment.TAG)
    }
}
