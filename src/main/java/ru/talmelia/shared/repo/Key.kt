/*
 * Names each slot PreferencesImpl reads or writes through IPrefsProvider.
 */
package ru.talmelia.shared.repo

enum class Key {
    TOKEN, HOST, USER, PUSH, BUILD, CLICK_ID, PROCESSING_OFFER, COMPENSATION_VISIBILITY, REFERRAL_DIALOG
}
