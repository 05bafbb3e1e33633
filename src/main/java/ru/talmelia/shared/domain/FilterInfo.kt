/*
 * Optional filter criteria where null means unset, and activeCount reports how many are set.
 */
package ru.talmelia.shared.domain

data class FilterInfo(
    val isPromo: Boolean? = null,
    val platforms: List<String>? = null,
    val publishers: List<String>? = null,
    val activationPlatforms: List<String>? = null,
    val releaseYears: List<String>? = null
) {
    /**
     * isPromo counts even when false, but lists count only when non-empty, so isPromo=false with
     * empty platforms gives 1.
     */
    val activeCount: Int
        get() = (if (isPromo != null) 1 else 0) +
                (if (!platforms.isNullOrEmpty()) 1 else 0) +
                (if (!publishers.isNullOrEmpty()) 1 else 0) +
                (if (!activationPlatforms.isNullOrEmpty()) 1 else 0) +
                (if (!releaseYears.isNullOrEmpty()) 1 else 0)
}
