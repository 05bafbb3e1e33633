/*
 * Accepts a ComponentActivity through connect and returns without acting on it.
 */
package ru.elrevel.sovetuyu.utils

import androidx.activity.ComponentActivity

class ShakeManager {

    fun connect(activity: ComponentActivity) {
    }
}
