/*
 * A Serializable copy of a WebUrl's url and qr strings, converted in either direction by from and
 * toWebUrl.
 */
package ru.talmelia.common_ui.pages.offers.details

import java.io.Serializable

import ru.talmelia.shared.domain.WebUrl

data class WebUrlArgs(val url: String, val qr: String) : Serializable {
    fun toWebUrl(): WebUrl {
        return WebUrl(url, qr)
    }

    companion object {
        fun from(webUrl: WebUrl): WebUrlArgs {
            return WebUrlArgs(webUrl.url, webUrl.qr)
        }
    }
}
