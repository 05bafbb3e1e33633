/*
 * Carries the full platform list, the preselected subset and a type together as one Serializable
 * argument object.
 */
package ru.talmelia.common_ui.pages.products.filter.platforms

import java.io.Serializable

data class PlatformsFragmentArgs(
    val platforms: ArrayList<String>,
    val selectedPlatforms: ArrayList<String>,
    val type: PlatformsFragment.Type,
) : Serializable
