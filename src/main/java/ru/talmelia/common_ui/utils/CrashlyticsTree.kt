/*
 * Timber tree that forwards logs to Crashlytics. Every message is kept as a breadcrumb. A
 * throwable is recorded as a non-fatal, and ERROR or ASSERT adds a synthetic one.
 */
package ru.talmelia.common_ui.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        FirebaseCrashlytics.getInstance().log(message)
        throwable?.let { FirebaseCrashlytics.getInstance().recordException(throwable) }
        // An error logged with a throwable is therefore recorded twice.
        if (priority > Log.WARN) {
            FirebaseCrashlytics.getInstance().recordException(Throwable(message))
        }
    }
}
