/*
 * Typed settings contract: setProvider must supply an IPrefsProvider before other calls, and
 * PreferencesImpl maps each method onto one Key of that provider.
 */
package ru.talmelia.shared.repo

import ru.talmelia.shared.domain.ProcessingOffer

interface IPreferences {

    fun setProvider(provider: IPrefsProvider)

    fun saveToken(token: String?)

    fun getToken(): String?

    fun saveHost(host: String)

    fun getHost(): String?

    fun saveUser(json: String?)

    fun getUser(): String?

    fun savePush(json: String?)

    fun getPush(): String?

    fun skipBuild(build: Int)

    fun getSkippedBuild(): Int?

    fun saveClickId(clickId: String?)

    fun getClickId(): String?

    fun saveProcessingOffer(offer: ProcessingOffer)

    fun getProcessingOffer(): ProcessingOffer?

    fun removeProcessingOffer()

    fun setCompensationVisibility(isVisible: Boolean)

    fun isCompensationVisible(): Boolean

    /**
     * Despite the name, in PreferencesImpl this call also records the dialog as shown.
     */
    fun isReferralDialogShown(): Boolean
}
