/*
 * Builds the Koin module that binds the host, app-info and slide providers to their shared
 * interfaces as singletons.
 */
package ru.elrevel.sovetuyu

import android.content.Context
import org.koin.dsl.module
import ru.talmelia.common_ui.pages.intro.ISlidesProvider
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.repo.IHostProvider
import ru.elrevel.sovetuyu.utils.HostProvider

fun appModule(context: Context) = module {
    // The context passed to appModule is captured here and handed to HostProvider.
    single<IHostProvider> { HostProvider(context) }
    single<IAppInfoProvider> { AppInfoProvider() }
    single<ISlidesProvider> { SlidesProvider() }
}
