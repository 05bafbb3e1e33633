/*
 * Analytics event constants, each paired with the string value given here;
 * IAnalyticsTracker.logEvent takes these constants.
 */
package ru.talmelia.shared.utils

enum class Event(val value: String) {
    SHARE_OFFER("share_offer"),

    OFFER_DETAILS("offer_details"),
    LOGIN("login"),
    REGISTER("register"),
    DETAILING("detailing")
}
