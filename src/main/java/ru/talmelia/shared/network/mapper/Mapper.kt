/*
 * Declares a single-method conversion from a source type to a target type.
 */
package ru.talmelia.shared.network.mapper

interface Mapper<T, I> {
    fun mapTo(item: T): I
}
