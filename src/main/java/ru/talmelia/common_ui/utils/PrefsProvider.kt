/*
 * Stores string settings in one private SharedPreferences file, using each key's name as the entry
 * name.
 */
package ru.talmelia.common_ui.utils

import android.content.Context
import android.content.SharedPreferences
import ru.talmelia.shared.repo.IPrefsProvider
import ru.talmelia.shared.repo.Key

class PrefsProvider(context: Context) : IPrefsProvider {
    private val mPref: SharedPreferences
    private val PREFS_NAME = "default_settings"

    init {
        mPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override operator fun get(key: Key): String? {
        return mPref.getString(key.name, null)
    }

    /**
     * A null value removes the entry; apply updates memory at once and writes to disk in the
     * background.
     */
    override fun save(key: Key, value: String?) {
        val editor = mPref.edit()
        editor.putString(key.name, value)
        editor.apply()
    }
}
