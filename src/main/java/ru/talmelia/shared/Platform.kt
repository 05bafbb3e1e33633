/*
 * Reports the running Android SDK level and treats only IOExceptions as network failures.
 */
package ru.talmelia.shared

import android.os.Build
import java.io.IOException

class Platform {
    val platform: String = "Android ${Build.VERSION.SDK_INT}"
    val type: String = "android"
    fun isNetworkException(e: Exception): Boolean {
        return e is IOException
    }
}
