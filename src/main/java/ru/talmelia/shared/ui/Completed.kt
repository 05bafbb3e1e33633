/*
 * Every flag defaults to false and data() to null, so implementers override only what applies.
 */
package ru.talmelia.shared.ui

interface Completed<out T> {
    val isCompleted: Boolean get() {return false}

    fun isInitial(): Boolean {return false}

    val isFail: Boolean get() {return false}

    val isLoading: Boolean get() {return false}

    fun data(): T? {return null}
}
