package ru.talmelia.shared.repo

/**
 * getHosts returns a list of hosts, while getHost always yields a non-null String.
 */
interface IHostProvider {
    fun getHost(): String
    fun getHosts(): List<String>
    fun setHost(host: String)
}
