package ru.talmelia.shared.domain

/**
 * Информация об обновлении
 *
 * @property lastBuild номер последней сборки
 * @property canClose true - если обновление можно закрыть
 *
 */
data class UpdateInfo(
    val lastBuild: Int,
    val canClose: Boolean
)
