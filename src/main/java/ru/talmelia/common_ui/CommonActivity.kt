/*
 * Hosts every screen of the app as fragments stacked in one container, and routes between them
 * based on what the start view model reports after checking authentication. onCreate subscribes to
 * the view model's events first and only then calls checkAuth, so the first event has an observer.
 * Most navigation methods add a fragment on top of the current one and put it on the back stack,
 * using the same string for its tag and its back-stack name. The close and error handlers later
 * pop back to those names, so the strings must stay in step. Push notification extras reach the
 * view model through parseNotification, both on launch and when a new intent is delivered.
 */
package ru.talmelia.common_ui

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import de.mateware.snacky.Snacky
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.talmelia.common_ui.pages.MainNavigationFragment
import ru.talmelia.common_ui.pages.base.IBackListener
import ru.talmelia.common_ui.pages.intro.IntroFlowFragment
import ru.talmelia.common_ui.pages.offers.details.OfferDetailsFragment
import ru.talmelia.common_ui.pages.offers.details.web.FragmentWebQr
import ru.talmelia.common_ui.pages.order.OrderInfoFragment
import ru.talmelia.common_ui.pages.products.details.ProductDetailsFragment
import ru.talmelia.common_ui.pages.products.feedback.FeedbackFragment
import ru.talmelia.common_ui.pages.products.filter.FiltersFlowFragment
import ru.talmelia.common_ui.pages.products.order.OrderErrorFragment
import ru.talmelia.common_ui.pages.products.order.ProductOrderFragment
import ru.talmelia.common_ui.pages.promocode.PlainPromocodeFragment
import ru.talmelia.common_ui.pages.promocode.SellPromocodeFragment
import ru.talmelia.common_ui.pages.update.UpdateFragment
import ru.talmelia.common_ui.utils.IKeyboardUtils
import ru.talmelia.shared.domain.FilterInfo
import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.domain.Product
import ru.talmelia.shared.domain.ProductOrderInfo
import ru.talmelia.shared.domain.PromoCode
import ru.talmelia.shared.domain.QRData
import ru.talmelia.shared.domain.UpdateInfo
import ru.talmelia.shared.domain.WebUrl
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.start.StartViewEvent
import ru.talmelia.shared.utils.IPushUtil
import timber.log.Timber

/**
 * Fragments call its public methods to move between screens, show snackbars and manage the
 * keyboard. Subclasses only have to supply appType.
 */
abstract class CommonActivity : AppCompatActivity(), IKeyboardUtils {
    private val credentialManager: ICredentialManager by inject()
    /**
     * Internal rather than private, so other code in this module can reach the injected repository
     * through the activity.
     */
    internal val repository: IRepository by inject()
    private val preferences: IPreferences by inject()
    private val pushUtil: IPushUtil by inject()

    private val viewModel: StartViewModelAndroid by viewModel()

    companion object {
        // Intent extra keys for a push: parseNotification only acts when both are present as
        // strings.
        const val ARG_TYPE = "subject_type"
        const val ARG_PAYLOAD = "subject_payload"
    }

    abstract fun appType(): AppType

    /**
     * Looked up on each access instead of being cached.
     */
    private val im: InputMethodManager
        get() = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate runs.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        viewModel.viewEvent.observe(this) {
            when (it) {
                // After login, the main navigation is shown first. A stored processing offer then
                // takes priority over the launch intent, so a pending push is only parsed when no
                // offer is in progress.
                StartViewEvent.OffersEvent -> {
                    openOffers()
                    if (preferences.getProcessingOffer() != null) {
                        viewModel.model.checkProcessingOffer()
                    } else {
                        parseNotification(intent)
                    }
                }
                StartViewEvent.IntroEvent -> openIntro()
                // Unlike OffersEvent, this opens the main screen without checking processing
                // offers or push extras.
                StartViewEvent.LoginEvent -> openOffers()
                is StartViewEvent.OfferFromPush -> openOffer(it.offer)
                is StartViewEvent.ProductFromPush -> openProduct(it.product.toProduct())
                is StartViewEvent.NeedUpdate -> openUpdate(it.updateInfo)
                is StartViewEvent.PlainPromocodeFromProcessing -> openPromocode(
                    PromoCode(
                        it.code.code,
                        it.code.id
                    )
                )
                is StartViewEvent.PromocodeFromProcessing -> createOrder(it.orderId, null, null)
            }
        }

        // Crash reports are tagged with the signed-in user's email. Failures are only logged, so a
        // Crashlytics problem cannot stop startup.
        credentialManager.getUser()?.email?.let {
            try {
                FirebaseCrashlytics.getInstance().setUserId(it)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        viewModel.model.checkAuth()
    }

    /**
     * When an already running activity is handed a new intent, such as a tapped notification, it
     * arrives here instead of onCreate. Only intents that are not null are parsed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        parseNotification(intent)
    }

    fun showInfo(text: String?) {
        showSnackBar(text, android.R.color.holo_green_dark)
    }

    fun showError(text: String?) {
        showSnackBar(text, R.color.red)
    }

    fun shareText(text: String?) {
        text ?: return
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        sharingIntent.type = "text/plain"
        startActivity(Intent.createChooser(sharingIntent, null))
    }

    fun openUrl(url: String?) {
        url ?: return
        // The browser selector only picks the app; the VIEW intent with the url is what it gets.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.selector = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        startActivity(intent)
    }

    /**
     * Pops back to the details screen the order was started from and keeps that screen, because
     * flag 0 is not inclusive. For example, with MainNavigationFragment, OfferDetailsFragment,
     * SellPromocodeFragment and OrderErrorFragment on the stack, only the last two are removed.
     * Product details win whenever one exists.
     */
    fun onCloseOrderWithError() {
        preferences.removeProcessingOffer()
        if (supportFragmentManager.fragments.any { it is ProductDetailsFragment }) {
            supportFragmentManager.popBackStack("ProductDetailsFragment", 0)
        } else {
            supportFragmentManager.popBackStack("OfferDetailsFragment", 0)
        }
    }

    /**
     * Asks before leaving. On confirm, it clears the stored processing offer and returns to the
     * main navigation, removing every screen above it. Cancelling does nothing.
     */
    fun onCloseOrderInfo() {
        AlertDialog.Builder(this)
            .setTitle(R.string.order_info_close_title)
            .setMessage(R.string.order_info_close_message)
            .setPositiveButton(R.string.common_exit) { _, _ ->
                preferences.removeProcessingOffer()
                supportFragmentManager.popBackStack("MainNavigationFragment", 0)
            }
            .setNegativeButton(R.string.common_stay) { _, _ -> }
            .show()
    }

    /**
     * Same flow as onCloseOrderInfo, with promocode texts.
     */
    fun onClosePromocode() {
        AlertDialog.Builder(this)
            .setTitle(R.string.promocode_close_title)
            .setMessage(R.string.promocode_close_message)
            .setPositiveButton(R.string.offer_close) { _, _ ->
                preferences.removeProcessingOffer()
                supportFragmentManager.popBackStack("MainNavigationFragment", 0)
            }
            .setNegativeButton(R.string.common_stay) { _, _ -> }
            .show()
    }

    /**
     * Shares its title with onClosePromocode and differs only in the message and the negative
     * button text.
     */
    fun onCloseActiveOffer() {
        AlertDialog.Builder(this)
            .setTitle(R.string.promocode_close_title)
            .setMessage(R.string.offer_close_message)
            .setPositiveButton(R.string.offer_close) { _, _ ->
                preferences.removeProcessingOffer()
                supportFragmentManager.popBackStack("MainNavigationFragment", 0)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .show()
    }

    fun createOrder(orderId: String, orderQr: String?, orderUrl: String?) {
        // Uses add rather than replace, so the screens below stay in the container. The tag and
        // the back-stack name match, so a later popBackStack by name can find this entry.
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, SellPromocodeFragment.getFragment(orderId, orderQr, orderUrl), "SellPromocodeFragment")
            it.addToBackStack("SellPromocodeFragment")
            it.commit()
        }
    }

    fun createProductOrder(orderInfo: ProductOrderInfo) {
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, ProductOrderFragment.getFragment(orderInfo), "ProductOrderFragment")
            it.addToBackStack("ProductOrderFragment")
            it.commit()
        }
    }

    fun openOrderError(type: OrderErrorFragment.Type) {
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, OrderErrorFragment.getFragment(type), "OrderErrorFragment")
            it.addToBackStack("OrderErrorFragment")
            it.commit()
        }
    }

    fun openOrderInfo(orderId: String, orderNumber: String, feedback: QRData) {
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, OrderInfoFragment.getFragment(orderId, orderNumber, feedback), "OrderInfoFragment")
            it.addToBackStack("OrderInfoFragment")
            it.commit()
        }
    }

    fun openFeedback(qrData: QRData) {
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, FeedbackFragment.getFragment(qrData), "FeedbackFragment")
            it.addToBackStack("FeedbackFragment")
            it.commit()
        }
    }

    fun openPromocode(promoCode: PromoCode) {
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, PlainPromocodeFragment.getFragment(promoCode), "PlainPromocodeFragment")
            it.addToBackStack("PlainPromocodeFragment")
            it.commit()
        }
    }

    fun openWebQr(webUrl: WebUrl) {
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, FragmentWebQr.getFragment(webUrl), "FragmentWebQr")
            it.addToBackStack("FragmentWebQr")
            it.commit()
        }
    }

    /**
     * Only reached from the NeedUpdate event.
     */
    private fun openUpdate(updateInfo: UpdateInfo) {
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, UpdateFragment.getFragment(updateInfo), "UpdateFragment")
            it.addToBackStack("UpdateFragment")
            it.commit()
        }
    }

    /**
     * Push extras are ignored while no auth token is stored. All extra keys are logged for
     * debugging. The type and payload are handed to pushUtil, and then the view model's model is
     * asked to check pushes.
     */
    private fun parseNotification(intent: Intent) {
        if (credentialManager.getToken() == null) {
            return
        }
        intent.extras?.keySet()?.forEach {
            Timber.d(it)
        }

        val sType = intent.getStringExtra(ARG_TYPE) ?: return
        val payload = intent.getStringExtra(ARG_PAYLOAD) ?: return

        pushUtil.onClickPush(sType, payload)
        viewModel.model.checkPush()
    }

    /**
     * Registers this device for push only when signed in. The Firebase token is fetched
     * asynchronously. On failure, the stack trace is printed and nothing is sent.
     */
    private fun sendToken() {
        if (credentialManager.getToken() == null) {
            return
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                try {
                    it.exception!!.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return@addOnCompleteListener
            }
            val token = it.result ?: return@addOnCompleteListener
            Timber.d("Token received")
            // Sending happens in a coroutine on the main scope, and any exception from the
            // repository is logged and dropped.
            MainScope().launch {
                try {
                    repository.senPushToken(token)
                    Timber.d("token sent")
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
        }
    }

    /**
     * Enqueues one pop for each current back-stack entry, so everything stacked so far is removed
     * before the intro becomes the bottom screen. For example, with three entries, three pops are
     * queued ahead of the add.
     */
    private fun openIntro() {
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, IntroFlowFragment(), "IntroFlowFragment")
            it.addToBackStack("IntroFlowFragment")
            it.commit()
        }
    }

    /**
     * Clears the back stack the same way as openIntro, then makes the main navigation the bottom
     * entry. Every later close dialog returns to it by name.
     */
    private fun openOffers() {
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, MainNavigationFragment(), "MainNavigationFragment")
            it.addToBackStack("MainNavigationFragment")
            it.commit()
        }
        // Each time the main screen opens, the push token is sent again.
        sendToken()
    }

    /**
     * The keyboard is hidden so it does not stay over the new screen. Like openOffers, it also
     * sends the push token again.
     */
    fun openOffer(offer: Offer) {
        hideKeyboard()
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, OfferDetailsFragment.getFragment(offer), "OfferDetailsFragment")
            it.addToBackStack("OfferDetailsFragment")
            it.commit()
        }
        sendToken()
    }

    fun openProduct(product: Product) {
        hideKeyboard()
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, ProductDetailsFragment.getFragment(product), "ProductDetailsFragment")
            it.addToBackStack("ProductDetailsFragment")
            it.commit()
        }
    }

    fun openFilters(filterInfo: FilterInfo) {
        hideKeyboard()
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.flow_container, FiltersFlowFragment.getFragment(filterInfo), "FiltersFlowFragment")
            it.addToBackStack("FiltersFlowFragment")
            it.commit()
        }
    }
    /**
     * Texts that are null are ignored. The bar is built inside the clSnack view, is dismissed on
     * tap, and is rotated 180 degrees before being shown.
     */
    private fun showSnackBar(text: String?, @ColorRes backgroundColor: Int) {
        text ?: return
        val snackbar = Snacky.builder()
            .setBackgroundColor(ContextCompat.getColor(this, backgroundColor))
            .setTextSize(16f)
            .setTextColor(ContextCompat.getColor(this, android.R.color.white))
            .setText(text)
            .setView(findViewById(R.id.clSnack))
            .setDuration(Snackbar.LENGTH_LONG)
            .build()
        snackbar.view.setOnClickListener {
            snackbar.dismiss()
        }
        snackbar.view.rotation = 180f
        snackbar.show()
    }

    /**
     * The topmost fragment that implements IBackListener gets the first chance and consumes the
     * press by returning true. Otherwise, with only one fragment left the activity finishes, and
     * with more the default handling pops the back stack.
     */
    override fun onBackPressed() {
        val listener = supportFragmentManager.fragments.lastOrNull { it is IBackListener } as? IBackListener
        if (listener == null || listener.back().not()) {
            if (supportFragmentManager.fragments.size == 1) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * The view has to take focus first, because the input method shows for the focused view.
     */
    override fun showKeyboard(view: View) {
        view.requestFocus()
        im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun showKeyboardForced(view: View) {
        view.requestFocus()
        // The forced toggle opens the keyboard even where the implicit request alone would be
        // ignored, and then the focused view is attached.
        im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun showKeyboardForcedDelayed(view: View) {
        // Waits 100 ms on the current thread's looper, so the view has time to be laid out and
        // focusable before the keyboard is forced.
        Handler().postDelayed({ showKeyboardForced(view) }, 100)
    }

    /**
     * Nothing happens if no view has focus, because the window token comes from the focused view.
     */
    override fun hideKeyboard() {
        currentFocus?.let {
            im.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Builds the intro text, a space and then the rules link text. Only the rules part is colored
     * with the accent color. For example, "Accept the" + " " + "privacy rules" gives a string
     * where just "privacy rules" is tinted.
     */
    fun getPrivacyText(): SpannableStringBuilder {
        val privacy = SpannableString(getString(R.string.register_new_privacy_rules))
        privacy.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 0, privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannableStringBuilder(getString(R.string.register_new_privacy)).append(" ").append(privacy)
    }

    fun openPrivacy() {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.register_new_privacy_url)))
        // Opens the privacy URL in a new task, outside this activity's stack.
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(browserIntent)
    }

}
