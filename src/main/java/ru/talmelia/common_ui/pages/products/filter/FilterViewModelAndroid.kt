/*
 * An Android ViewModel wrapper that creates its own shared FilterViewModel and exposes its state
 * and event types through BaseViewModelAndroid.
 */
package ru.talmelia.common_ui.pages.products.filter

import ru.talmelia.common_ui.utils.BaseViewModelAndroid
import ru.talmelia.shared.ui.filter.FilterViewEvent
import ru.talmelia.shared.ui.filter.FilterViewModel
import ru.talmelia.shared.ui.filter.FilterViewState

class FilterViewModelAndroid :
    BaseViewModelAndroid<FilterViewState, FilterViewEvent, FilterViewModel>(FilterViewModel())
