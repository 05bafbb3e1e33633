/*
 * Connects a host app to Koin. initKoin starts the container with the shared modules and the
 * host's services, then gives IPreferences its provider. The accessors resolve from the running
 * container, so they must be called after initKoin. sendPushToken sends the token on MainScope
 * only when a credential token exists.
 */
package ru.talmelia.shared.di

import co.touchlab.kermit.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IHostProvider
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.repo.IPrefsProvider
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.utils.IAnalyticsTracker
import ru.talmelia.shared.utils.IPushUtil
import ru.talmelia.shared.utils.ITimeUtil

class KoinIOS : KoinComponent {

    /**
     * Resolved lazily on first use, so creating KoinIOS before initKoin is fine until the
     * repository is needed.
     */
    private val repository: IRepository by inject()

    fun credentialManager(): ICredentialManager {
        return get()
    }

    fun pushUtil(): IPushUtil {
        return get()
    }

    fun hostProvider(): IHostProvider {
        return get<IHostProvider>()
    }

    fun preferences(): IPreferences {
        return get()
    }

    fun initKoin(
        hostProvider: IHostProvider, appInfoProvider: IAppInfoProvider,
        prefsProvider: IPrefsProvider,
        timeUtil: ITimeUtil,
        analyticsTracker: IAnalyticsTracker
    ) {
        startKoin {
            modules(commonModule() + iosModule(timeUtil, hostProvider, appInfoProvider, analyticsTracker))
        }
        // Runs after startKoin because get needs a started container.
        get<IPreferences>().setProvider(prefsProvider)
    }

    fun sendPushToken(token: String) {
        // Without a stored credential token, the push token is dropped silently.
        if (credentialManager().getToken() == null) return
        MainScope().launch {
            try {
                repository.senPushToken(token)
                Logger.d(TAG) { token }
            } catch (e: Exception) {
                Logger.d(TAG, e)
            }
        }
    }

    companion object {
        private const val TAG = "KoinIOS"
    }
}
