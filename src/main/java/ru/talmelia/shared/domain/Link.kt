/*
 * Value holder for a link's type; equal types give equal Links.
 */
package ru.talmelia.shared.domain

data class Link(val type: String)
