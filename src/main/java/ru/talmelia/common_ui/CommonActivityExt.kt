/*
 * Casts a fragment's activity to CommonActivity, yielding null otherwise.
 */
package ru.talmelia.common_ui

import androidx.fragment.app.Fragment

fun Fragment.singleActivity() = activity as? CommonActivity
