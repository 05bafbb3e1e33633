/*
 * Immutable snapshot for the profile screen; every field defaults, so ProfileViewState() is an
 * empty state.
 */
package ru.talmelia.shared.ui.profile

import ru.talmelia.shared.network.dto.User

data class ProfileViewState(
    val user: User? = null,
    val request: Boolean = false,
    val withdrawRequest: Boolean = false,
    val amount: Int? = null,
    val redirectUrl: String? = null
)
