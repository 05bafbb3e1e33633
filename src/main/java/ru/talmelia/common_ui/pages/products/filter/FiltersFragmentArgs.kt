/*
 * Carries filter selections as a Serializable value with ArrayList fields, converting to and from
 * FilterInfo.
 */
package ru.talmelia.common_ui.pages.products.filter

import java.io.Serializable

import ru.talmelia.shared.domain.FilterInfo

data class FiltersFragmentArgs(
    val isPromo: Boolean?,
    val platforms: ArrayList<String>,
    val publishers: ArrayList<String>,
    val activationPlatforms: ArrayList<String>,
    val releaseYears: ArrayList<String>
) : Serializable {

    fun toInfo() = FilterInfo(
        isPromo,
        platforms,
        publishers,
        activationPlatforms,
        releaseYears
    )

    companion object {
        // Each list is copied into a new ArrayList and a null list becomes empty, so from followed
        // by toInfo gives empty lists where the source had null, while isPromo keeps its null.
        fun from(filterInfo: FilterInfo) = FiltersFragmentArgs(
            filterInfo.isPromo,
            ArrayList(filterInfo.platforms.orEmpty()),
            ArrayList(filterInfo.publishers.orEmpty()),
            ArrayList(filterInfo.activationPlatforms.orEmpty()),
            ArrayList(filterInfo.releaseYears.orEmpty())
        )
    }
}
