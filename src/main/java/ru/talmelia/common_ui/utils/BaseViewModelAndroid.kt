/*
 * Adapts a platform-neutral BaseViewModel to an Android ViewModel. It routes the model's state and
 * event callbacks into LiveData, and it cancels the model's job when the ViewModel is cleared.
 */
package ru.talmelia.common_ui.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.talmelia.shared.ui.BaseViewModel
import ru.talmelia.shared.ui.ViewEvent

open class BaseViewModelAndroid<S, E : ViewEvent, V : BaseViewModel<S, E>>(val model: V) :
    ViewModel() {

    private val mutableViewEvent = SingleLiveEvent<E>()
    val viewEvent: LiveData<E> get() = mutableViewEvent

    private val mutableViewState = MutableLiveData<S>()
    val viewState: LiveData<S> get() = mutableViewState

    init {
        // postValue lets the model report from any thread; delivery happens on the main thread.
        model.onNewEvent = mutableViewEvent::postValue
        // Several states posted before the main thread runs collapse to the last one.
        model.onNewState = mutableViewState::postValue
    }

    override fun onCleared() {
        super.onCleared()
        model.job.cancel()
    }
}
