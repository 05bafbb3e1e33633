/*
 * Enumerates three product result states: OK, ERROR and NOT_FOUND.
 */
package ru.talmelia.shared.ui.products

enum class ProductsState {
    OK, ERROR, NOT_FOUND
}
