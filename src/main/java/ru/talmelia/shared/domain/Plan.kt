/*
 * Holds an execution count and a price as plain integers.
 */
package ru.talmelia.shared.domain

data class Plan(
  val executions: Int,
  val price: Int
)
