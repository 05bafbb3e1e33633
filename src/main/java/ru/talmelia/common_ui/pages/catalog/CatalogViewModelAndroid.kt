/*
 * Wraps the shared CatalogViewModel in BaseViewModelAndroid, which supplies the viewState and
 * model that CatalogFragment reads.
 */
package ru.talmelia.common_ui.pages.catalog

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.catalog.CatalogViewEvent
import ru.talmelia.shared.ui.catalog.CatalogViewModel
import ru.talmelia.shared.ui.catalog.CatalogViewState

class CatalogViewModelAndroid :
    BaseViewModelAndroid<CatalogViewState, CatalogViewEvent, CatalogViewModel>(CatalogViewModel())
