/*
 * Holds an Offer's data in Serializable form so it can be passed as arguments. from copies an
 * Offer into it and toOffer rebuilds the Offer, converting the web URL, compensations and links
 * through their own helpers.
 */
package ru.talmelia.common_ui.pages.offers.details

import java.io.Serializable

import ru.talmelia.shared.domain.FlowType
import ru.talmelia.shared.domain.Link
import ru.talmelia.shared.domain.Offer

data class OfferDetailsFragmentArgs(
    val id: String,
    val title: String,
    val description: String,
    val shorDescription: String,
    val webUrl: WebUrlArgs?,
    val image: String,
    val flow: FlowType,
    val compensations: ArrayList<CompensationArgs>,
    val links: ArrayList<String>
) : Serializable {
    fun toOffer(): Offer {
        return Offer(id, title, description, shorDescription, webUrl?.toWebUrl(), image, flow,
            compensations.map { it.toCompensation() },
            links.map { Link(it) })
    }

    companion object {
        fun from(offer: Offer): OfferDetailsFragmentArgs {
            return OfferDetailsFragmentArgs(
                offer.id, offer.title, offer.description, offer.shorDescription,
                offer.webUrl?.let { WebUrlArgs.from(it) },
                offer.image, offer.flow,
                ArrayList(offer.compensations.map { CompensationArgs.from(it) }),
                ArrayList(offer.links.map { it.type })
            )
        }
    }
}
