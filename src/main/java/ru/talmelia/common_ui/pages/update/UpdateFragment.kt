/*
 * Full-screen prompt that asks the user to update the app, built from an UpdateInfo passed through
 * fragment arguments. getFragment stores a serializable copy in the arguments, args reads it back
 * lazily, and that copy creates the view model on first access. The "not now" button appears only
 * when the update can be closed and calls skipBuild. Any view event then pops this fragment off
 * the back stack.
 */
package ru.talmelia.common_ui.pages.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentUpdateBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.utils.alphaOnTouch
import ru.talmelia.common_ui.utils.lazySerializedArg
import ru.talmelia.shared.domain.UpdateInfo
import timber.log.Timber

class UpdateFragment : Fragment(R.layout.fragment_update), IBackListener {

    private val binding by viewBinding(FragmentUpdateBinding::bind)

    /**
     * Lazy, so args is read only when the view model is first touched in onViewCreated, after
     * arguments are attached.
     */
    private val viewModel by viewModel<UpdateViewModelAndroid> { parametersOf(args.toUpdateInfo()) }
    private val args: UpdateFragmentArgs by lazySerializedArg(ARGS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            notNow.isVisible = viewModel.model.initState.updateInfo.canClose
            notNow.setOnClickListener { viewModel.model.skipBuild() }
            update.setOnClickListener { goToAndroidMarket() }
            notNow.alphaOnTouch()
            update.alphaOnTouch()
        }
        // Every event closes the screen, whatever its content.
        viewModel.viewEvent.observe(viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Tries the store deeplink first and, if starting it throws, falls back to the web URL; if
     * that also throws, the error is only logged.
     */
    private fun goToAndroidMarket() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_market_deeplink)))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_market_url)))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                Timber.d(e, "goToAndroidMarket")
            }
        }
    }

    /**
     * Returns true for every back press, whatever the screen's state.
     */
    override fun back(): Boolean {
        return true
    }

    companion object {
        private const val ARGS = "UpdateFragmentArgs"
        const val TAG = "UpdateFragment"

        /**
         * The fragment must be created here so that the ARGS entry read by args exists.
         */
        fun getFragment(updateInfo: UpdateInfo): UpdateFragment {
            val fragment = UpdateFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARGS, UpdateFragmentArgs.from(updateInfo))
            fragment.arguments = bundle
            return fragment
        }
    }
}
