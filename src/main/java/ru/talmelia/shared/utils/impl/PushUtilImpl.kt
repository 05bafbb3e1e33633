/*
 * Stores the last clicked push as JSON in preferences and announces the click on the event bus,
 * and getPush reads it back later. The saved preference string is the only state the two methods
 * share, so getPush returns null until onClickPush has stored something.
 */
package ru.talmelia.shared.utils.impl

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.talmelia.shared.network.dto.Push
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.FlowBus
import ru.talmelia.shared.utils.IPushUtil

class PushUtilImpl(private val preferences: IPreferences, private val json: Json,
                   private val flowBus: FlowBus) : IPushUtil {

    override fun onClickPush(type: String, payload: String) {
        // The push is saved before the event is sent, so any listener that calls getPush in
        // response sees the new push.
        preferences.savePush(json.encodeToString(Push(type, payload)))
        flowBus.sendEvent(BusEvent.PushClick)
    }

    override fun getPush(): Push? {
        val pushString = preferences.getPush()
        // Returns null when nothing is stored or when the stored text fails to decode as a Push;
        // it does not throw.
        return if (pushString == null) null else try {
            json.decodeFromString<Push>(pushString)
        } catch (e: Exception) {
            null
        }
    }
}
