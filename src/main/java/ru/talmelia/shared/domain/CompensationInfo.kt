/*
 * Plain pairing of a currency string with an integer price.
 */
package ru.talmelia.shared.domain

data class CompensationInfo(
    val currency: String,
    val price: Int
)
