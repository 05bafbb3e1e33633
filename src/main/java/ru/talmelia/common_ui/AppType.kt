/*
 * Names the two app variants; ELREVEL selects the profile tag in MainNavigationFragment.
 */
package ru.talmelia.common_ui

enum class AppType{
    REAPP, ELREVEL
}
