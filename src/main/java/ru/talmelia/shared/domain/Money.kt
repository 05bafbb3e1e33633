/*
 * Amount held in hundredths and rendered with two decimals or none.
 */
package ru.talmelia.shared.domain

data class Money(
    val amount: Int,
    val currency: String,
    val symbol: String
) {
    val stringWithCents: String
        get() {
            // For example, 1205 gives 12.05, 1250 gives 12.50 and 1200 gives 12.
            val cents = amount % 100
            val rubles = amount / 100
            return if (cents > 9) "$rubles.$cents"
                else if (cents > 0) "$rubles.0$cents"
                else "$rubles"
        }
}
