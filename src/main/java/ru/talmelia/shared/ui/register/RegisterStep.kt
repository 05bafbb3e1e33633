/*
 * Three registration steps, in declared order, so their ordinals run from 0 to 2.
 */
package ru.talmelia.shared.ui.register

enum class RegisterStep { FIRST, SECOND, THIRD }
