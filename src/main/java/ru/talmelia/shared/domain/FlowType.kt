/*
 * Four flow kinds parsed from strings by from.
 */
package ru.talmelia.shared.domain

enum class FlowType {
    SHARE,
    PAY_QR_PROMOCODE,
    PRODUCT_KEY,
    PLAIN_PROMOCODE;

    companion object {
        /**
         * Names match case-insensitively, so "share" works, and unknown strings fall back to
         * SHARE.
         */
        fun from(type: String) = values().find {
            it.name.lowercase() == type.lowercase()
        } ?: SHARE
    }
}
