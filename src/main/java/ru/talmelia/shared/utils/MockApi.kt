/*
 * Supplies a hardcoded statistics response and a generic JSON decoding helper. getStatistic parses
 * the fixed string into a JsonArray with the caller's Json, and convertToDataClass decodes any
 * string into the reified target type.
 */
package ru.talmelia.shared.utils

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray

class MockApi() {
    companion object{
        /**
         * Parses on every call, so each call returns a new JsonArray; decodeFromString throws
         * SerializationException on malformed JSON.
         */
        fun getStatistic(json: Json): JsonArray{
            return json.decodeFromString<JsonArray>(getStatisticJson())
        }
        private fun getStatisticJson(): String {
            // Two offer objects, each with counts and one target action whose revenue equals its
            // price and its offer's revenue, with an empty plans list.
            return "[{\"offer_id\":\"01863755-e2ec-7f6e-9b5e-c62a3cf0381a\",\"offer_title\":\"🎵 МТС Music 🎸\",\"revenue\":59,\"installation_count\":0,\"follow_link_count\":1,\"target_actions\":[{\"target_action_id\":332,\"target_action_title\":\"Активация пробного периода.\",\"target_action_price\":59,\"target_action_currency\":\"RUB\",\"target_action_currency_symbol\":\"₽\",\"revenue\":59,\"execution_count\":5,\"plans\":[]}]},{\"offer_id\":\"01863765-c57a-7d22-bc13-3f6756a8d4cc\",\"offer_title\":\"🎬KION для iOS🎬\",\"revenue\":22,\"installation_count\":0,\"follow_link_count\":1,\"target_actions\":[{\"target_action_id\":338,\"target_action_title\":\"Активация подписки по Промокоду\",\"target_action_price\":22,\"target_action_currency\":\"RUB\",\"target_action_currency_symbol\":\"₽\",\"revenue\":22,\"execution_count\":1,\"plans\":[]}]}]"
        }
    }
}
/**
 * Reified R lets the call site pick the type, as in text.convertToDataClass<List<Int>>(json);
 * decoding throws SerializationException if the text does not match R.
 */
inline fun <reified R> String.convertToDataClass(json: Json): R{
    return json.decodeFromString(this)
}
