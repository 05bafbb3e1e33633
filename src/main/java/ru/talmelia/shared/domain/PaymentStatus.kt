/*
 * Maps a status string to a PaymentStatus, ignoring case; any unmatched string falls back to
 * IN_PROCESS.
 */
package ru.talmelia.shared.domain

enum class PaymentStatus {
  SUCCESS, ERROR, REVOKED, REFUNDED, IN_PROCESS;

  companion object {
    fun from(type: String): PaymentStatus {
      for (status in values()) {
        if (status.name.lowercase() == type.lowercase()) return status
      }
      return IN_PROCESS
    }
  }
}
