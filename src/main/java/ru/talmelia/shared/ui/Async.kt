/*
 * Async models the state of an operation: initial, loading with an optional title, failed with an
 * optional message, or succeeded with optional data. Each subclass overrides exactly one Completed
 * flag, and only Success returns data.
 */
package ru.talmelia.shared.ui

sealed class Async<out T>: Completed<T> {

    data class Success<out T: Any?>(val data: T? = null): Async<T>() {
        override val isCompleted: Boolean get() {
            return true
        }

        override fun data(): T? {
            return data
        }
    }

    data class Fail<out T>(val error: String? = null): Async<T>(){
        override val isFail: Boolean get() {
            return true
        }
    }

    data class Loading<out T>(val title: String? = null): Async<T>() {
        override val isLoading: Boolean get() {
            return true
        }
    }

    /**
     * None is a plain class, so equality is by identity and two None instances are never equal.
     */
    class None<out T>() : Async<T>() {
        override fun isInitial(): Boolean {
            return true
        }
    }
}
