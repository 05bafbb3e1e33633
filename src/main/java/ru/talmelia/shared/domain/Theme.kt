/*
 * Theme with an id, a title, a nullable message and a ThemeFlowType flow variant.
 */
package ru.talmelia.shared.domain

data class Theme(
    val id: String,
    val title: String,
    val message: String?,
    val flow: ThemeFlowType
)
