/*
 * Builds a greeting string naming Android and its SDK level.
 */
package ru.talmelia.shared

class Greeting {
    fun greeting(): String {
        return "Hello, ${Platform().platform}!"
    }
}
