/*
 * Base Application that sets up app-wide services at startup: Firebase, a fixed light theme, Koin
 * dependency injection, preferences, TLS provider setup, notification channels and AppMetrica
 * analytics. Subclasses supply their own Koin modules through appModule, which onCreate loads
 * together with the common and UI modules. The preferences provider can only be set after
 * startKoin, because IPreferences is resolved from the container. initDebugMode is not called
 * here, so the caller must invoke it to choose the logging trees.
 */
package ru.talmelia.common_ui

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import javax.net.ssl.SSLContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import ru.talmelia.common_ui.di.uiModule
import ru.talmelia.common_ui.utils.CrashlyticsTree
import ru.talmelia.common_ui.utils.NotificationHelper
import ru.talmelia.common_ui.utils.PrefsProvider
import ru.talmelia.shared.CrashLogger
import ru.talmelia.shared.di.commonModule
import ru.talmelia.shared.repo.IPreferences
import timber.log.Timber

abstract class App : Application(), KoinComponent {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        try {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } catch (e: Throwable) {
            Timber.e(e)
        }
        startKoin {
            androidContext(this@App)
            modules(commonModule() + uiModule(this@App) + appModule())
        }
        get<IPreferences>().setProvider(PrefsProvider(this))
        initializeSSLContext()
        NotificationHelper.createChannels(this)
        val config = YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_key)).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }

    abstract fun appModule(): List<Module>

    /**
     * Each step runs in its own try block, so a failure in one does not skip the other, and errors
     * are only logged at debug level so startup goes on.
     */
    private fun initializeSSLContext() {
        try {
            SSLContext.getInstance("TLSv1.2")
        } catch (e: Exception) {
            Timber.d(e, "SSLContext TLSv1.2")
        }

        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: Exception) {
            Timber.d(e, "ProviderInstaller installIfNeeded")
        }
    }

    /**
     * Release builds call CrashLogger.init() before planting CrashlyticsTree. Debug builds plant
     * Timber's DebugTree and also replace the default uncaught-exception handler.
     */
    fun initDebugMode(isDebug: Boolean) {
        if (isDebug) {
            Timber.plant(Timber.DebugTree())
        } else {
            CrashLogger.init()
            Timber.plant(CrashlyticsTree())
        }
        if (isDebug) {
            // In debug builds any uncaught exception is logged and the process is terminated
            Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
                Timber.tag("Alert").e(throwable)
                System.exit(2)
            }
        }
    }

}
