/*
 * Holds a single boolean flag, so the screen state stays minimal.
 */
package ru.talmelia.shared.ui.start

/**
 * Because `request` defaults to false, `StartViewState()` builds the initial state.
 */
data class StartViewState(
    val request: Boolean = false,
)
