/*
 * Supplies fixed app name and version values, plus the system HTTP agent string, through the
 * shared app-info interface.
 */
package ru.elrevel.sovetuyu

import ru.talmelia.shared.repo.IAppInfoProvider

class AppInfoProvider : IAppInfoProvider {

    override fun userAgentName(): String = System.getProperty("http.agent")
    override fun appName(): String = "elrevel"
    override fun versionCode(): String = "21"
    override fun versionName(): String = "1.1.3"
}
