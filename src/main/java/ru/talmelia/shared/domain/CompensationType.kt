/*
 * Two compensation kinds, with string parsing by name.
 */
package ru.talmelia.shared.domain

enum class CompensationType {
    BASE, ADDITIONAL;

    companion object {
        /**
         * Names match case-insensitively, and unknown strings default to BASE.
         */
        fun from(type: String) = values().find {
            it.name.lowercase() == type.lowercase()
        } ?: BASE
    }
}
