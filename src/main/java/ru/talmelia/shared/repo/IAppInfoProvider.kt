/*
 * Exposes the app's version code and name, user-agent name and app name.
 */
package ru.talmelia.shared.repo

interface IAppInfoProvider {
    fun versionCode(): String
    fun versionName(): String
    fun userAgentName(): String
    fun appName(): String
}
