package ru.talmelia.shared.repo

/**
 * hosts is a list of hosts, while host is always a non-null String.
 */
interface IHostProvider {
    val host: String
    val hosts: List<String>
    fun setHost(host: String)
}
