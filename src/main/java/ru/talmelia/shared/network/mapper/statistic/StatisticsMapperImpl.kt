/*
 * Decodes a JSON array of statistic offer DTOs with the injected Json and turns each into a
 * StatisticOffer. Every target action is copied field by field into a TargetAction, an offer's
 * type is chosen from its install and link counters, and its total adds both counters. Decoding or
 * mapping errors are logged and rethrown.
 */
package ru.talmelia.shared.network.mapper.statistic

import co.touchlab.kermit.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.serializer
import ru.talmelia.shared.domain.Plan
import ru.talmelia.shared.domain.StatisticOffer
import ru.talmelia.shared.domain.StatisticOfferType
import ru.talmelia.shared.domain.TargetAction
import ru.talmelia.shared.network.dto.StatisticOfferDto

internal class StatisticsMapperImpl(
    private val json: Json,
) : IStatisticsMapper {

    override fun mapTo(item: JsonArray): List<StatisticOffer> {
        try {
            val offers = json.decodeFromString(serializer<List<StatisticOfferDto>>(), item.toString())
            // Only the first plan of each action is kept, and a null or empty plans list leaves
            // plan null.
            return offers.map { offer ->
                val actions = offer.actions.map { targetAction ->
                    TargetAction(
                        id = targetAction.targetActionId,
                        title = targetAction.targetActionTitle,
                        price = targetAction.targetActionPrice,
                        currency = targetAction.targetActionCurrency,
                        revenue = targetAction.revenue,
                        executionCount = targetAction.executionCount,
                        plan = targetAction.plans?.firstOrNull()?.let { Plan(it.amount, it.price) }
                    )
                }
                // Installs take precedence, so installationCount 2 and followLinkCount 3 gives
                // INSTALL, 0 and 3 gives LINK, and zero or negative counts on both give NONE.
                val type = when {
                    offer.installationCount > 0 -> StatisticOfferType.INSTALL
                    offer.followLinkCount > 0 -> StatisticOfferType.LINK
                    else -> StatisticOfferType.NONE
                }
                // The total is the sum of both counters, 2 + 3 = 5 in the example above, whatever the
                // type.
                StatisticOffer(
                    offerId = offer.offerId,
                    offerTitle = offer.offerTitle,
                    totalExecutions = offer.followLinkCount + offer.installationCount,
                    actions = actions,
                    type = type,
                    revenue = offer.revenue
                )
            }
        } catch (e: Exception) {
            Logger.e("StatisticsMapper",e)
            throw e
        }
    }
}
