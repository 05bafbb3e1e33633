/*
 * Flattens a PromoCode into its code and id strings so it can be put in a Bundle, and rebuilds a
 * PromoCode from those same two fields.
 */
package ru.talmelia.common_ui.pages.promocode

import java.io.Serializable

import ru.talmelia.shared.domain.PromoCode

data class PlainPromocodeFragmentArgs(
    val code: String,
    val id: String
) : Serializable {
    companion object {
        fun from(code: PromoCode): PlainPromocodeFragmentArgs {
            return PlainPromocodeFragmentArgs(
                code = code.code,
                id = code.id
            )
        }
    }

    fun toPromoCode(): PromoCode {
        return PromoCode(
            code = code,
            id = id
        )
    }
}
