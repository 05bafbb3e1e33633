/*
 * Keeps credentials in IPreferences, passing the token through as-is and storing the User as JSON
 * using the injected Json.
 */
package ru.talmelia.shared.repo.impl

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.talmelia.shared.network.dto.User
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IPreferences

class CredentialManagerImpl(
    private val preferences: IPreferences,
    private val json: Json
) : ICredentialManager {

    override fun getToken(): String? {
        return preferences.getToken()
    }

    override fun saveToken(token: String?) {
        preferences.saveToken(token)
    }

    override fun getUser(): User? {
        val userStr = preferences.getUser() ?: return null
        // Returns null both when nothing is saved and when the stored JSON fails to decode, so
        // callers cannot tell the two apart.
        return try {
            json.decodeFromString(userStr)
        } catch (e: Exception) {
            null
        }
    }

    override fun saveUser(user: User) {
        val userStr = json.encodeToString(user)
        preferences.saveUser(userStr)
    }

    override fun logOut() {
        preferences.saveToken(null)
        preferences.saveUser(null)
    }

    override fun isDemoUser(): Boolean {
        // Each comparison calls getUser again, so the stored JSON may be decoded twice, and a null
        // user makes both sides false.
        return getUser()?.email == "reviewer@demo-one.example" || getUser()?.email == "reviewer@demo-two.example"
    }
}
