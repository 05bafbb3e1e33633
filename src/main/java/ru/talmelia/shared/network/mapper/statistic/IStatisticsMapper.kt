/*
 * Contract for turning a raw JSON array into StatisticOffer domain entries.
 */
package ru.talmelia.shared.network.mapper.statistic

import kotlinx.serialization.json.JsonArray
import ru.talmelia.shared.domain.StatisticOffer
import ru.talmelia.shared.network.mapper.Mapper

interface IStatisticsMapper : Mapper<JsonArray, List<StatisticOffer>>
