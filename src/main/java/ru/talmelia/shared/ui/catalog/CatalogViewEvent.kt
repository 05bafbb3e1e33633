/*
 * Empty sealed event type that parameterizes the catalog view model.
 */
package ru.talmelia.shared.ui.catalog

import ru.talmelia.shared.ui.ViewEvent

sealed class CatalogViewEvent: ViewEvent()
