/*
 * Immutable product summary with price, promo flag and a single compensation amount.
 */
package ru.talmelia.shared.domain

data class Product(
    val id: String,
    val title: String,
    val shortDescription: String,
    val image: String,
    val price: Money,
    val isPromo: Boolean,
    val compensation: Money,
)
