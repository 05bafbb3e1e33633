/*
 * Confirmation page shown after an advert request, offering a return to the intro flow or an email
 * to the app's address. The back button and the IBackListener callback both go through back, which
 * asks the parent intro flow to return to its start.
 */
package ru.talmelia.common_ui.pages.advert

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.FragmentAddAdvertSuccessBinding
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment

import timber.log.Timber

class AddAdvertSuccessFragment : Fragment(R.layout.fragment_add_advert_success), IBackListener {

    companion object {
        const val TAG: String = "AddAdvertSuccessFragment"
    }

    private val binding by viewBinding(FragmentAddAdvertSuccessBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // back button
        binding.backBtn.setOnClickListener { back() }
        binding.submit.text = getString(R.string.advert_send_email)

        // set click listeners
        binding.submit.setOnClickListener { sendEmail() }
    }

    /**
     * Returns true even when the parent is not an IntroFlowFragment, so the back press is consumed
     * either way.
     */
    override fun back(): Boolean {
        (parentFragment as? IntroFlowFragment)?.backToIntro()
        return true
    }

    private fun sendEmail() {
        val appEmail = getString(R.string.app_email)
        // ACTION_SENDTO with a bare mailto URI limits handlers to email apps. Recipient and
        // subject travel as extras.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(appEmail))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Разместить рекламу"
        )

        // startActivity throws when no app can handle the intent. The exception is only logged, so
        // the tap then does nothing visible.
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
