/*
 * Sends Kermit logs to the platform log writer and to Crashlytics, which takes only error-level
 * entries after init runs.
 */
package ru.talmelia.shared

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.crashlytics.CrashlyticsLogWriter
import co.touchlab.kermit.platformLogWriter

class CrashLogger {
    companion object {
        fun init() {
            Logger.setLogWriters(
                platformLogWriter(), CrashlyticsLogWriter(Severity.Error, Severity.Error, true)
            )
        }
    }
}
