/*
 * Tells the shared push service to open SplashActivity, either with the push type and payload as
 * extras or, for the empty case, with no extras.
 */
package ru.elrevel.sovetuyu

import android.content.Intent
import ru.talmelia.common_ui.service.PushService

class SovetuyuPushService : PushService() {

    override fun getIntent(type: String, payload: String) = SplashActivity.getIntent(this, type, payload)

    override fun getEmptyIntent() = Intent(this, SplashActivity::class.java)
}
