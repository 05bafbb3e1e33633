/*
 * Implements IPreferences over a pluggable IPrefsProvider, mapping each setting to one Key and
 * storing every value as a string: booleans and the build number as text, the processing offer as
 * JSON via the injected Json. Some reads have side effects: push data is cleared when read, and
 * the referral flag is set when checked.
 */
package ru.talmelia.shared.repo.impl

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.talmelia.shared.domain.ProcessingOffer
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.repo.IPrefsProvider
import ru.talmelia.shared.repo.Key

class PreferencesImpl(
    private val json: Json
) : IPreferences {

    /**
     * Because this is lateinit, setProvider must run before any other method, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefsProvider: IPrefsProvider

    override fun setProvider(provider: IPrefsProvider) {
        prefsProvider = provider
    }

    override fun saveToken(token: String?) {
        prefsProvider.save(Key.TOKEN, token)
    }

    override fun getToken(): String? {
        return prefsProvider.get(Key.TOKEN)
    }

    override fun saveHost(host: String) {
        prefsProvider.save(Key.HOST, host)
    }

    override fun getHost(): String? {
        return prefsProvider.get(Key.HOST)
    }

    override fun saveUser(json: String?) {
        prefsProvider.save(Key.USER, json)
    }

    override fun getUser(): String? {
        return prefsProvider.get(Key.USER)
    }

    override fun savePush(json: String?) {
        prefsProvider.save(Key.PUSH, json)
    }

    // The stored push is consumed: reading it clears the saved value.
    override fun getPush(): String? {
        val json = prefsProvider.get(Key.PUSH)
        prefsProvider.save(Key.PUSH, null)
        return json
    }

    override fun skipBuild(build: Int) {
        prefsProvider.save(Key.BUILD, build.toString())
    }

    override fun getSkippedBuild(): Int? {
        // A stored value that is not a valid Int, such as "abc", yields null rather than throwing.
        return prefsProvider.get(Key.BUILD)?.toIntOrNull()
    }

    override fun saveClickId(clickId: String?) {
        prefsProvider.save(Key.CLICK_ID, clickId)
    }

    override fun getClickId(): String? {
        return prefsProvider.get(Key.CLICK_ID)
    }

    override fun saveProcessingOffer(offer: ProcessingOffer) {
        val stringOffer = json.encodeToString(offer)
        prefsProvider.save(Key.PROCESSING_OFFER, stringOffer)
    }

    override fun getProcessingOffer(): ProcessingOffer? {
        val stringOffer = prefsProvider.get(Key.PROCESSING_OFFER) ?: return null
        // A decode failure returns null but leaves the bad string stored until saveProcessingOffer
        // or removeProcessingOffer overwrites it.
        return try {
            json.decodeFromString(stringOffer)
        } catch (e: Exception) {
            null
        }
    }

    override fun removeProcessingOffer() {
        prefsProvider.save(Key.PROCESSING_OFFER, null)
    }

    override fun setCompensationVisibility(isVisible: Boolean) {
        prefsProvider.save(Key.COMPENSATION_VISIBILITY, isVisible.toString())
    }

    override fun isCompensationVisible(): Boolean {
        // Defaults to true when nothing is stored, and any other stored text, such as "false" or
        // "TRUE", reads as false.
        return (prefsProvider.get(Key.COMPENSATION_VISIBILITY) ?: "true") == "true"
    }

    // Returns whether the dialog was shown before and marks it as shown from now on.
    override fun isReferralDialogShown(): Boolean {
        // Any stored value counts as shown, not only "true", so the first call returns false and
        // later calls return true.
        val prevValue = prefsProvider.get(Key.REFERRAL_DIALOG) != null
        prefsProvider.save(Key.REFERRAL_DIALOG, "true")
        return prevValue
    }
}
