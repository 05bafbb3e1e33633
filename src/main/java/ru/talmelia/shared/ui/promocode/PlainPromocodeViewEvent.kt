/*
 * Sealed base for events the plain promo code view model can emit.
 */
package ru.talmelia.shared.ui.promocode

import ru.talmelia.shared.ui.ViewEvent

sealed class PlainPromocodeViewEvent : ViewEvent()
