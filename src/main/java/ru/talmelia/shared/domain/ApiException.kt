/*
 * Exception type that carries only a message, passed to Exception.
 */
package ru.talmelia.shared.domain

class ApiException(message: String) : Exception(message)
