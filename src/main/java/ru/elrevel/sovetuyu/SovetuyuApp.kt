/*
 * Starts the application by running the base App setup and then configuring AppsFlyer. The
 * AppsFlyer listener takes a click id from conversion or app-open attribution data and stores it
 * in preferences through Koin. The appModule override supplies this app's bindings to the base
 * App.
 */
package ru.elrevel.sovetuyu

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import org.koin.core.component.get
import ru.talmelia.common_ui.App
import ru.talmelia.shared.repo.IPreferences

class SovetuyuApp : App() {
    override fun onCreate() {
        super.onCreate()

        // Debug mode is switched off in the base App before AppsFlyer is set up.
        initDebugMode(false)

        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                // Uses clickid first and falls back to af_siteid; if the value is missing or is
                // not a String, the callback returns without saving.
                val clickId = data?.run { get("clickid") ?: get("af_siteid") } as? String
                    ?: return
                get<IPreferences>().saveClickId(clickId)
            }

            override fun onConversionDataFail(errorMessage: String?) {
                println("onConversionDataFail")
                println(errorMessage)
            }

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                // Does the same lookup for app-open attribution data, whose values are already
                // strings, so no cast is needed.
                val clickId = data?.run { get("clickid") ?: get("af_siteid") } ?: return
                get<IPreferences>().saveClickId(clickId)
            }

            override fun onAttributionFailure(errorMessage: String?) {
                println("onAttributionFailure")
                println(errorMessage)
            }
        }

        AppsFlyerLib.getInstance().setDebugLog(false)
        // init has to run before start. The key comes from a string resource, and the listener is
        // registered at this point.
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_token), conversionListener, applicationContext)
        AppsFlyerLib.getInstance().start(this)
    }

    override fun appModule() = listOf(appModule(this))
}
