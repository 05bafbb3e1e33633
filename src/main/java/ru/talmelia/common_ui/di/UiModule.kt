/*
 * Builds a Koin module that wires up the Android UI layer. A few shared utilities are registered
 * as singletons, and every screen view model is registered as a factory, so each lookup gets a
 * fresh instance. Several view models take runtime arguments, which callers must supply through
 * Koin parameters in the declared order. The Application passed in is captured by the definitions
 * that use it.
 */
package ru.talmelia.common_ui.di

import android.app.Application
import org.koin.dsl.module
import ru.talmelia.common_ui.StartViewModelAndroid
import ru.talmelia.common_ui.pages.advert.AddAdvertViewModelAndroid
import ru.talmelia.common_ui.pages.catalog.CatalogViewModelAndroid
import ru.talmelia.common_ui.pages.login.LoginViewModelAndroid
import ru.talmelia.common_ui.pages.offers.details.OfferDetailsViewModelAndroid
import ru.talmelia.common_ui.pages.offers.list.OffersViewModelAndroid
import ru.talmelia.common_ui.pages.order.OrderInfoViewModelAndroid
import ru.talmelia.common_ui.pages.products.details.ProductDetailsViewModelAndroid
import ru.talmelia.common_ui.pages.products.filter.FilterViewModelAndroid
import ru.talmelia.common_ui.pages.products.filter.platforms.PlatformsViewModelAndroid
import ru.talmelia.common_ui.pages.products.list.ProductsViewModelAndroid
import ru.talmelia.common_ui.pages.products.order.ProductOrderViewModelAndroid
import ru.talmelia.common_ui.pages.profile.ProfileViewModelAndroid
import ru.talmelia.common_ui.pages.profile.password.ChangePasswordViewModelAndroid
import ru.talmelia.common_ui.pages.promocode.PlainPromocodeViewModelAndroid
import ru.talmelia.common_ui.pages.promocode.PromocodeViewModelAndroid
import ru.talmelia.common_ui.pages.register.RegisterViewModelAndroid
import ru.talmelia.common_ui.pages.reset.ResetViewModelAndroid
import ru.talmelia.common_ui.pages.solar.RegisterSolarViewModelAndroid
import ru.talmelia.common_ui.pages.statistic.StatisticViewModelAndroid
import ru.talmelia.common_ui.pages.update.UpdateViewModelAndroid
import ru.talmelia.common_ui.utils.AnalyticsTrackerImpl
import ru.talmelia.common_ui.utils.ResourceProvider
import ru.talmelia.common_ui.utils.TimeUtil
import ru.talmelia.shared.domain.Offer
import ru.talmelia.shared.domain.PromoCode
import ru.talmelia.shared.domain.UpdateInfo
import ru.talmelia.shared.utils.IAnalyticsTracker
import ru.talmelia.shared.utils.ITimeUtil

/**
 * Only declares definitions; nothing is created until a consumer resolves a type, and each single
 * is then built once per Koin container.
 */
fun uiModule(application: Application) = module {
    single<ITimeUtil> { TimeUtil() }
    single { ResourceProvider(application) }
    // get() resolves the constructor's argument from the container, so that type must be
    // registered in a loaded module or resolution fails at first use.
    single<IAnalyticsTracker> { AnalyticsTrackerImpl(get()) }
    factory { RegisterViewModelAndroid() }
    factory { ResetViewModelAndroid() }
    factory { LoginViewModelAndroid() }
    factory { ProfileViewModelAndroid() }
    factory { StartViewModelAndroid() }
    factory { AddAdvertViewModelAndroid() }
    factory { CatalogViewModelAndroid() }
    factory { StatisticViewModelAndroid() }
    factory { OffersViewModelAndroid() }
    factory { ProductsViewModelAndroid() }
    factory { ChangePasswordViewModelAndroid() }
    // The lambda destructures the caller's parametersOf values by position; a missing or wrongly
    // typed value fails at resolution time, not at compile time.
    factory { (offer: Offer) -> OfferDetailsViewModelAndroid(offer) }
    factory { (productId: String) -> ProductDetailsViewModelAndroid(productId) }
    factory { (orderId: String) -> PromocodeViewModelAndroid(orderId) }
    factory { (orderId: String) -> ProductOrderViewModelAndroid(orderId) }
    // Both values are Strings, so swapping orderId and orderNumber in parametersOf still compiles
    // and silently mixes them up.
    factory { (orderId: String, orderNumber: String) -> OrderInfoViewModelAndroid(orderId, orderNumber) }
    factory { (code: PromoCode) -> PlainPromocodeViewModelAndroid(code) }
    factory { (info: UpdateInfo) -> UpdateViewModelAndroid(info) }
    // Same positional rule: the full platform list comes first and the selected subset second, and
    // both are List<String>.
    factory { (platforms: List<String>, selectedPlatforms: List<String>) -> PlatformsViewModelAndroid(platforms, selectedPlatforms) }
    factory { FilterViewModelAndroid() }
    factory { RegisterSolarViewModelAndroid() }
}
