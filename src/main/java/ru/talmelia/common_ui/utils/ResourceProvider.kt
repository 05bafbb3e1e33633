/*
 * Resolves string resources through the context passed in, without exposing it.
 */
package ru.talmelia.common_ui.utils

import android.content.Context

class ResourceProvider (private val appContext: Context){
    fun getString(res: Int):String{
        return appContext.getString(res)
    }
}
