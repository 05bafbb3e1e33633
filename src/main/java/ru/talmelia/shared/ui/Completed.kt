package ru.talmelia.shared.ui

/**
 * Every predicate defaults to false and data to null.
 */
interface Completed<out T> {
    fun isCompleted(): Boolean {return false}

    fun isInitial(): Boolean {return false}

    fun isFail(): Boolean {return false}

    fun isLoading(): Boolean {return false}

    fun data(): T? {return null}
}
