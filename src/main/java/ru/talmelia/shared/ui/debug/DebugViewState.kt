/*
 * Debug screen state, where request is true while a logout or login runs.
 */
package ru.talmelia.shared.ui.debug

data class DebugViewState(
    val hosts: List<String> = emptyList(),
    val host: String = "",
    val request: Boolean = false
)
