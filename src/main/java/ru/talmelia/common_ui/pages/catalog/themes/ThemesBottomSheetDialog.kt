/*
 * Shows a bottom sheet listing the themes held in the catalog view model's initial state. Tapping
 * a theme either opens its link, with placeholders filled, in an external viewer, or shows its
 * message in an alert, and then closes the sheet. The view binding lives only between onCreateView
 * and onDestroyView, and callers open the sheet through the companion show.
 */
package ru.talmelia.common_ui.pages.catalog.themes

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xwray.groupie.GroupieAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.DialogBottomSheetThemesBinding
import ru.talmelia.common_ui.pages.catalog.CatalogViewModelAndroid
import ru.talmelia.shared.domain.ThemeFlowType
import timber.log.Timber

class ThemesBottomSheetDialog : BottomSheetDialogFragment() {

    private var _binding: DialogBottomSheetThemesBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, since _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * The view model is shared with the parent fragment: store and factory both come from it, so
     * this dialog gets the parent's instance. Throws if first accessed without a parent fragment.
     */
    private val viewModel: CatalogViewModelAndroid by sharedViewModel(owner = { parentFragment!! })

    private val themesAdapter = GroupieAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBottomSheetThemesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.setHasFixedSize(true)
        binding.recycler.adapter = themesAdapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        // Themes are read once here, so later state changes do not reach the open list.
        val themes = viewModel.model.initState.themes

        themesAdapter.update(themes.map {
            ThemeItem(it)
        })

        // Rows other than ThemeItem are ignored; for a theme, dismiss() runs after either branch,
        // even when the link fails to open.
        themesAdapter.setOnItemClickListener { item, _ ->
            (item as? ThemeItem)?.let {
                when (val flow = it.theme.flow) {
                    is ThemeFlowType.Feedback -> {
                        try {
                            val i = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(buildUrl(flow.link, it.theme.title))
                            )
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(i)
                        } catch (e: Exception) {
                            // A malformed link or no app able to view it ends up here and is only
                            // logged, so the tap shows nothing but still closes the sheet.
                            Timber.d(e, "goToTheme")
                        }
                    }
                    ThemeFlowType.Internal -> {
                        // Built on the activity rather than this sheet, so the alert stays up
                        // after dismiss() below closes the sheet.
                        AlertDialog.Builder(requireActivity())
                            .setMessage(it.theme.message)
                            .setPositiveButton(R.string.common_ok) { _, _ -> }
                            .show()
                    }
                }
                dismiss()
            }
        }
    }

    // Fills the link's placeholders with the theme and device info
    private fun buildUrl(link: String, theme: String): String {
        // Every occurrence of each placeholder is replaced as plain text, without URL encoding;
        // for example "?t={theme}&os={os}" with theme "Pay" on Android 14 becomes
        // "?t=Pay&os=Android 14".
        return link.replace("{theme}", theme)
            .replace("{version}", viewModel.model.initState.version)
            .replace("{model}", "${Build.MANUFACTURER} ${Build.MODEL}")
            .replace("{os}", "Android ${Build.VERSION.RELEASE}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept while the fragment
        // instance lives on.
        _binding = null
    }

    companion object {
        fun show(fragmentManager: FragmentManager?) {
            // A null manager makes this call a silent no-op.
            if (fragmentManager == null) return
            val dialog = ThemesBottomSheetDialog()
            dialog.show(fragmentManager, "ThemesBottomSheetDialog")
        }
    }
}
