/*
 * Mirrors a Compensation's six fields in a Serializable data class, with from copying them in and
 * toCompensation rebuilding the domain object.
 */
package ru.talmelia.common_ui.pages.offers.details

import java.io.Serializable

import ru.talmelia.shared.domain.Compensation
import ru.talmelia.shared.domain.CompensationType

data class CompensationArgs(
    val type: CompensationType,
    val description: String,
    val currency: String,
    val price: Int,
    val rev: Int,
    val revCurrency: String
) : Serializable {

    companion object {

        fun from(compensation: Compensation) = CompensationArgs(
            compensation.type,
            compensation.description,
            compensation.currency,
            compensation.price,
            compensation.rev,
            compensation.revCurrency
        )
    }

    /**
     * Arguments are positional, so reordering Compensation's parameters could silently swap
     * same-typed fields such as price and rev.
     */
    fun toCompensation() = Compensation(
        type, description, currency, price, rev, revCurrency
    )
}
