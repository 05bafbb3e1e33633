/*
 * Contract for reporting an analytics Event; implementations decide where it is sent.
 */
package ru.talmelia.shared.utils

interface IAnalyticsTracker {
    fun logEvent(event: Event)
}
