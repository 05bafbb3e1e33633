/*
 * String storage keyed by Key; PreferencesImpl passes null to reset a slot.
 */
package ru.talmelia.shared.repo

interface IPrefsProvider {
    fun save(key: Key, value: String?)

    fun get(key: Key): String?
}
