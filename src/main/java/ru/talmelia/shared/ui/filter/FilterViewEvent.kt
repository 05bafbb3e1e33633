/*
 * Empty sealed base for filter screen events; no subclasses exist yet.
 */
package ru.talmelia.shared.ui.filter

import ru.talmelia.shared.ui.ViewEvent

sealed class FilterViewEvent: ViewEvent() {

}
