/*
 * Serializable copy of UpdateInfo's two fields, so that it can travel in a fragment Bundle and be
 * rebuilt unchanged.
 */
package ru.talmelia.common_ui.pages.update

import ru.talmelia.shared.domain.UpdateInfo
import java.io.Serializable

data class UpdateFragmentArgs(val lastBuild: Int, val canClose: Boolean) : Serializable {
    fun toUpdateInfo() = UpdateInfo(lastBuild, canClose)
    companion object {
        fun from(updateInfo: UpdateInfo): UpdateFragmentArgs {
            return UpdateFragmentArgs(updateInfo.lastBuild, updateInfo.canClose)
        }
    }
}
