/*
 * Sends each analytics event to AppMetrica under the event's value. Every event carries the same
 * three attributes: a fixed "android" platform plus the app's version name and build code.
 */
package ru.talmelia.common_ui.utils

import com.yandex.metrica.YandexMetrica
import ru.talmelia.shared.repo.IAppInfoProvider
import ru.talmelia.shared.utils.Event
import ru.talmelia.shared.utils.IAnalyticsTracker

class AnalyticsTrackerImpl(private val appInfoProvider: IAppInfoProvider) : IAnalyticsTracker {
    override fun logEvent(event: Event) {
        YandexMetrica.reportEvent(
            event.value,
            hashMapOf<String, Any>(
                "platform" to "android",
                "version" to appInfoProvider.versionName(),
                "build" to appInfoProvider.versionCode()
            )
        )
    }
}
