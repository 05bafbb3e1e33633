/*
 * Enumerates the three offer kinds that StatisticOffer.type can hold, including NONE.
 */
package ru.talmelia.shared.domain

enum class StatisticOfferType {
    INSTALL,
    LINK,
    NONE
}
