/*
 * Builds the Koin module lists: the shared data and mapper modules, plus a module that registers
 * host-supplied implementations as singletons.
 */
package ru.talmelia.shared.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.repo.IHostProvider
import ru.talmelia.shared.utils.IAnalyticsTracker
import ru.talmelia.shared.utils.ITimeUtil

fun commonModule(): List<Module> {
    return listOf(
        dataModule, mappersModule
    )
}

fun iosModule(
    timeUtil: ITimeUtil, hostProvider: IHostProvider, appInfoProvider: IAppInfoProvider, analyticsTracker: IAnalyticsTracker
) = module {
    // Each definition returns the instance passed in, so Koin uses these objects as given.
    single<ITimeUtil> { timeUtil }
    single<IHostProvider> { hostProvider }
    single<IAppInfoProvider> { appInfoProvider }
    single<IAnalyticsTracker> { analyticsTracker }
}
