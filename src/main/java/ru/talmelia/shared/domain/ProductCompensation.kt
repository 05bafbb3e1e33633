/*
 * Pairs a compensation description with its price; ProductFull holds a list of these.
 */
package ru.talmelia.shared.domain

data class ProductCompensation(
    val description: String,
    val price: Money,
)
