/*
 * Tracks whether an advert submission is currently in progress.
 */
package ru.talmelia.shared.ui.advert

data class AddAdvertViewState(val request: Boolean = false)
