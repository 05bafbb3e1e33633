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
     * A null image becomes an empty string, and shortDescription is always left empty.
     */
    fun toProduct(): Product {
        return Product(
            id = id,
            title = title,
            shortDescription = "",
            image = image ?: "",
            price = Money(0, "", ""),
            isPromo = false,
            compensation = Money(0, "", "")
        )
    }
}
