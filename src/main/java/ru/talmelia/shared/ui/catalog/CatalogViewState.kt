/*
 * Immutable catalog screen state whose defaults mean no support, no themes, an empty version and a
 * non-demo user.
 */
package ru.talmelia.shared.ui.catalog

import ru.talmelia.shared.domain.Theme

data class CatalogViewState(
    val isSupportAvailable: Boolean = false,
    val themes: List<Theme> = emptyList(),
    val version: String = "",
    val isDemoUser: Boolean = false
)
