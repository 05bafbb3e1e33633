// A small replacement written for this project for Kermit's Crashlytics log writer
// (co.touchlab.kermit.crashlytics), which no registry here serves for Android. It holds only what
// this project's code uses, and hands on to the served Firebase Crashlytics.
package co.touchlab.kermit.crashlytics

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends messages at or above [minSeverity] to the Crashlytics log, and records the throwable of a
 * message at or above [minCrashSeverity] as a non-fatal exception. With [printTag] the message is
 * prefixed by its tag. Crashlytics is looked up on each message, so Firebase must be set up by
 * then, not when this writer is made.
 */
class CrashlyticsLogWriter(
    private val minSeverity: Severity,
    private val minCrashSeverity: Severity,
    private val printTag: Boolean,
) : LogWriter() {

    override fun isLoggable(tag: String, severity: Severity): Boolean = severity >= minSeverity

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        if (severity < minSeverity) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(if (printTag && tag.isNotEmpty()) "$tag: $message" else message)
        if (throwable != null && severity >= minCrashSeverity) {
            crashlytics.recordException(throwable)
        }
    }
}
