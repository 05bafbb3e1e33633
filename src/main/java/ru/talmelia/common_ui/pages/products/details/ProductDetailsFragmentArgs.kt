/*
 * Carries only a product's id, title and image between fragments as a `Serializable` bundle value,
 * and rebuilds a partial `Product` from them.
 */
package ru.talmelia.common_ui.pages.products.details

import java.io.Serializable
import ru.talmelia.shared.domain.Money
import ru.talmelia.shared.domain.Product

data class ProductDetailsFragmentArgs(
    val id: String,
    val title: String,
    val image: String
) : Serializable {

    /**
     * Fields other than id, title and image get empty strings, zero `Money` and `false`.
     */
    fun toProduct(): Product =
        Product(id, title, "", image, Money(0, "", ""), false, Money(0, "", ""))

    companion object {

        fun from(product: Product): ProductDetailsFragmentArgs = with(product) {
            ProductDetailsFragmentArgs(
                id = id,
                title = title,
                image = image
            )
        }
    }
}
