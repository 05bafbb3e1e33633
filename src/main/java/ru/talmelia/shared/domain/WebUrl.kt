package ru.talmelia.shared.domain

/**
 * Ссылка на страницу и строка для QR-кода
 *
 * @property url строка url страницы
 * @property qr строка для генерации QR-кода
 */
data class WebUrl(val url: String, val qr: String)
