/*
 * Detailed product with a compensation list; toProduct reduces it to the summary Product.
 */
package ru.talmelia.shared.domain

data class ProductFull(
    val id: String,
    val title: String,
    val description: String?,
    val image: String?,
    val price: Money,
    val isPromo: Boolean,
    val compensations: List<ProductCompensation>
) {
    /**
     * Discards description and compensations; a null image becomes an empty string, and
     * compensation becomes a Money built from zero.
     */
    fun toProduct(): Product {
        return Product(
            id = id,
            title = title,
            shortDescription = "",
            image = image ?: "",
            price = price,
            isPromo = isPromo,
            compensation = Money(0, "", "")
        )
    }
}
