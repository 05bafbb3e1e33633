package ru.talmelia.shared.domain

/**
 * Тип сортировки товаров.
 * Value [NONE] means no sorting.
 */
enum class ProductSort {
    /** Ascending by price */
    PRICE_ASC,

    /** Descending by price */
    PRICE_DESC,

    /** No sorting */
    NONE
}
