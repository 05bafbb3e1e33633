/*
 * Lists the three intro slides, each pairing a drawable with a title string resource and a
 * subtitle string resource.
 */
package ru.elrevel.sovetuyu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class Slides(@DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val subtitle: Int) {
    /**
     * Declaration order sets the order of the slides in SlidesProvider, and each entry's drawable
     * is chosen separately from its name.
     */
    ONE(R.drawable.slide3,R.string.intro_one_title, R.string.intro_one_subtitle),
    TWO(R.drawable.slide1,R.string.intro_two_title, R.string.intro_two_subtitle),
    THREE(R.drawable.slide2, R.string.intro_three_title, R.string.intro_three_subtitle)
}
