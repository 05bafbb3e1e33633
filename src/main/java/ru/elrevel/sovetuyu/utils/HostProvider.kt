/*
 * Implements IHostProvider with one fixed host name and an empty host list.
 */
package ru.elrevel.sovetuyu.utils

import android.content.Context
import ru.talmelia.shared.repo.IHostProvider

class HostProvider(context: Context): IHostProvider {
    override val host: String get() = "elrevel.ru"
    override val hosts: List<String> get() = listOf()

    /**
     * Ignores its argument, so host keeps returning the same value.
     */
    override fun setHost(host: String) {}
}
