/*
 * Shows the payout setup screen. It has a back button that hands off to the host activity's back
 * handling, and a subtitle built from two string resources, with only the second part tinted in
 * the accent color. Tapping the subtitle reads the current user's feedback URL from the credential
 * manager, fills its placeholders with buildUrl, and asks the single activity to open the result.
 */
package ru.talmelia.common_ui.pages.profile

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.android.ext.android.inject

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentPayoutSetupBinding
import ru.talmelia.common_ui.singleActivity
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.repo.ICredentialManager

class PayoutSetupFragment : Fragment(R.layout.fragment_payout_setup) {
    companion object {
        const val TAG = "PayoutSetupFragment"
    }
    
    private val binding by viewBinding(FragmentPayoutSetupBinding::bind)
    private val credentialManager by inject<ICredentialManager>()
    private val appInfoProvider by inject<IAppInfoProvider>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }
        val subtitle = 
            SpannableString(getString(R.string.payout_setup_subtitle))
        val extra =
            SpannableString(getString(R.string.payout_setup_extra)).apply {
                // The span covers only this string, from 0 to its length. After appending, it
                // stays on the extra text, and the subtitle keeps its default color.
                // EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from picking up the
                // color.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorAccent
                        )
                    ), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        val text = SpannableStringBuilder(subtitle)
            .append(" ")
            .append(extra)
        binding.subtitle.apply {
            setText(text)
            setOnClickListener {
                // If there is no user, feedback or url, the safe calls skip buildUrl and openUrl
                // gets null. If the host is not the single activity, nothing is opened.
                this@PayoutSetupFragment.singleActivity()
                    ?.openUrl(credentialManager.getUser()?.feedback?.url?.buildUrl())
            }
        }
    }

    // Fills the feedback URL placeholders with app version, device model and OS version
    private fun String.buildUrl(): String {
        // Every occurrence of each placeholder is replaced, and a missing placeholder leaves the
        // string unchanged. For example, "{model}" becomes the manufacturer and model joined by
        // one space.
        return replace("{version}", appInfoProvider.versionCode())
            .replace("{model}", "${Build.MANUFACTURER} ${Build.MODEL}")
            .replace("{os}", "Android ${Build.VERSION.RELEASE}")
    }
}
