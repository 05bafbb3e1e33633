/*
 * Compensation entry whose display text prefers the rev amount when it is positive.
 */
package ru.talmelia.shared.domain

data class Compensation(
    val type: CompensationType,
    val description: String,
    val currency: String,
    val price: Int,
    val rev: Int,
    val revCurrency: String
) {
    /**
     * A rev of 0 falls back to price and currency.
     */
    val priceText get() = if (rev > 0) "$rev $revCurrency" else "$price $currency"
}
