/*
 * Outcome of an offers lookup, as a fixed set of three statuses.
 */
package ru.talmelia.shared.ui.offers

enum class OffersState {
    OK, ERROR, NOT_FOUND
}
