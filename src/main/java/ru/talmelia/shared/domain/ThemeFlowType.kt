/*
 * Closed set of flow variants: Feedback carries a link, while Internal is a single shared object.
 */
package ru.talmelia.shared.domain

sealed class ThemeFlowType {
    data class Feedback(val link: String) : ThemeFlowType()
    object Internal : ThemeFlowType()
}
