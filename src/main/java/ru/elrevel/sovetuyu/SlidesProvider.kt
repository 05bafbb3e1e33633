/*
 * Turns each Slides entry, in declaration order, into an IntroItem for the shared intro page.
 */
package ru.elrevel.sovetuyu

import com.xwray.groupie.Group
import ru.talmelia.common_ui.pages.intro.ISlidesProvider

class SlidesProvider : ISlidesProvider {

    override fun getSlides(): List<Group> = Slides.values().map(::IntroItem)
}
