/*
 * Referral link value holding an id, a URL and a QR code, all strings.
 */
package ru.talmelia.shared.domain

data class ReferralLink(val id: String, val url: String, val qrcode: String)
