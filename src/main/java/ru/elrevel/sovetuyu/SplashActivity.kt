/*
 * Serves as the app's launch activity. It reports its app type to the shared CommonActivity,
 * connects a ShakeManager when created, and builds launch intents that carry a push subject as
 * extras.
 */
package ru.elrevel.sovetuyu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.talmelia.common_ui.AppType
import ru.talmelia.common_ui.CommonActivity
import ru.elrevel.sovetuyu.utils.ShakeManager

class SplashActivity : CommonActivity() {

    override fun appType() = AppType.ELREVEL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after the base onCreate has finished.
        ShakeManager().connect(this)
    }

    companion object {

        /**
         * SovetuyuPushService calls this to build the intent that opens the app from a push.
         */
        fun getIntent(context: Context, type: String, payload: String): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("subject_type", type)
            intent.putExtra("subject_payload", payload)
            return intent
        }
    }
}
