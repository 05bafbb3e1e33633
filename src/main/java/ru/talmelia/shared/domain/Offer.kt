/*
 * Holds an offer's content, its flow type and its compensation entries, and condenses the BASE
 * compensations into a single amount and currency.
 */
package ru.talmelia.shared.domain

data class Offer(
  val id: String,
  val title: String,
  val description: String,
  val shorDescription: String,
  val webUrl: WebUrl?,
  val image: String,
  val flow: FlowType,
  val compensations: List<Compensation>,
  val links: List<Link>,
) {

  fun calculateCompensations(): CompensationInfo {
    var amount = 0
    var revAmount = 0
    var currency = ""
    var revCurrency = ""
    compensations
      .filter { it.type == CompensationType.BASE }
      .forEach { compensation ->
        amount += compensation.price
        revAmount += compensation.rev
        currency = compensation.currency
        revCurrency = compensation.revCurrency
      }

    // Only BASE entries are summed, and each currency comes from the last BASE entry. A positive
    // rev total wins: prices 100 and 200 with revs 0 and 50 give (revCurrency, 50). With no BASE
    // entries, the result is an empty currency and 0.
    return if (revAmount > 0) CompensationInfo(revCurrency, revAmount) else CompensationInfo(currency, amount)
  }

  fun hasAdditionalCompensations(): Boolean {
    return compensations.any { it.type == CompensationType.ADDITIONAL }
  }
}
