package ru.talmelia.shared.utils

import ru.talmelia.shared.network.dto.Push

/**
 * Handles push taps by type and payload and returns a Push, or null.
 */
interface IPushUtil {
    fun onClickPush(type: String, payload: String)
    fun getPush(): Push?
}
