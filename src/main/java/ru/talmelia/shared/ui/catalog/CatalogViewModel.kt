/*
 * Builds the catalog screen's state through BaseViewModel's setNewState. The demo-user flag is set
 * once at construction. Each attach updates the version and then decides whether to fetch support
 * themes. Dependencies come from Koin through lazy inject, so they resolve on first use inside
 * these calls.
 */
package ru.talmelia.shared.ui.catalog

import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.ui.BaseViewModel

class CatalogViewModel: BaseViewModel<CatalogViewState, CatalogViewEvent>(CatalogViewState()), KoinComponent {
    private val credentialManager by inject<ICredentialManager>()
    internal val repository by inject<IRepository>()
    private val appInfoProvider by inject<IAppInfoProvider>()

    /**
     * Runs at construction, so isDemoUser reflects the credentials at that moment and is not
     * refreshed on later attaches.
     */
    init {
        setNewState {
            it.copy(isDemoUser = credentialManager.isDemoUser())
        }
    }

    override fun onAttachState() {
        super.onAttachState()
        setNewState {
            it.copy(version = appInfoProvider.versionCode())
        }
        // Runs on every attach, so themes are fetched again each time rather than cached.
        loadThemes()
    }

    private fun loadThemes() {
        // A null user or company, or a false flag, counts as no support; the == true check turns
        // null into false with no network call.
        if (credentialManager.getUser()?.company?.isSupportAvailable == true) {
            launch {
                try {
                    val themes = retryIO(3) { repository.getThemes() }
                    setNewState { state ->
                        state.copy(
                            isSupportAvailable = true,
                            themes = themes
                        )
                    }
                } catch (error: Exception) {
                    Logger.d("loadThemes", error)
                    // A failed last try is logged and hides support instead of propagating;
                    // themes from an earlier success stay in state.
                    setNewState { currentState ->
                        currentState.copy(isSupportAvailable = false)
                    }
                }
            }
        } else {
            setNewState { currentState ->
                currentState.copy(isSupportAvailable = false)
            }
        }
    }
}
