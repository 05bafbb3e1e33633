/*
 * Supplies the Groupie groups that IntroFragment shows as its intro pager slides.
 */
package ru.talmelia.common_ui.pages.intro

import com.xwray.groupie.Group

interface ISlidesProvider {
    fun getSlides(): List<Group>
}
