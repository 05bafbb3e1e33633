/*
 * Bottom sheet confirming a successful payout, with a close button that dismisses it. The view
 * binding exists only between onCreateView and onDestroyView. show() is the way to open it and
 * does nothing when given a null FragmentManager.
 */
package ru.talmelia.common_ui.pages.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.talmelia.common_ui.databinding.DialogBottomSheetPayoutBinding

class SuccessPayoutBottomSheet : BottomSheetDialogFragment() {

    private var _binding: DialogBottomSheetPayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBottomSheetPayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    companion object {
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager ?: return
            SuccessPayoutBottomSheet().show(fragmentManager, "SuccessPayoutBottomSheet")
        }
    }
}
