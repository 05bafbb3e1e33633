/*
 * Immutable promo code value paired with its id; equality compares both fields.
 */
package ru.talmelia.shared.domain

data class PromoCode(
    val code: String,
    val id: String,
)
