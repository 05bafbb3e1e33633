package ru.talmelia.common_ui.pages.base

import androidx.fragment.app.Fragment
import ru.talmelia.common_ui.R

abstract class FlowFragment : Fragment(R.layout.fragment_flow), IBackListener {

    fun close() {
        parentFragmentManager.popBackStack()
    }

    // Lets the top child handle back first, then pops the child stack if more than one fragment is shown
    override fun back(): Boolean {
        val currFragment = childFragmentManager.fragments.lastOrNull()
        return if (currFragment !is IBackListener || (!currFragment.back())) {
            // The root child is never popped; false lets the caller handle back.
            if (childFragmentManager.fragments.size > 1) {
                childFragmentManager.popBackStack()
                true
            } else false
        } else true
    }

    /**
     * Tag also names the back stack entry that backTo looks up.
     */
    fun openFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction()
            .add(R.id.flow_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun backTo(tag: String) {
        // Flag 0 keeps the tagged entry and pops only those above it.
        childFragmentManager.popBackStack(tag, 0)
    }
}
