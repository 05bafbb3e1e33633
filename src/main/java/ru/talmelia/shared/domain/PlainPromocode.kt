/*
 * Serializable pairing of a promocode's id with its code text.
 */
package ru.talmelia.shared.domain

import kotlinx.serialization.Serializable

@Serializable
data class PlainPromocode(
  val id: String,
  val code: String,
)
