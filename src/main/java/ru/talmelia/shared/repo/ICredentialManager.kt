/*
 * Contract for saving the session token and user, logging out, and checking for demo users.
 */
package ru.talmelia.shared.repo

import ru.talmelia.shared.network.dto.User

interface ICredentialManager {
    fun getToken(): String?
    fun saveToken(token: String?)

    fun getUser(): User?
    fun saveUser(user: User)
    fun logOut()

    fun isDemoUser(): Boolean
}
