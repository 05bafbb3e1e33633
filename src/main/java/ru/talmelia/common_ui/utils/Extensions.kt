/*
 * View, unit-conversion and fragment-argument helpers. The conversions use the system display
 * density rather than a view's context.
 */
package ru.talmelia.common_ui.utils

import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.showHorizontalPreview(
    offsetDpLeft: Int,
    offsetDpRight: Int,
    marginBtwItems: Int
) {
    // Together with the side padding, this lets neighbouring pages draw into the padded area so
    // they peek in.
    clipToPadding = false
    clipChildren = false
    // Keeps the adjacent pages laid out so they are visible in the padding.
    offscreenPageLimit = 2
    setPadding(offsetDpLeft.toPxInt(), 0, offsetDpRight.toPxInt(), 0)

    setPageTransformer(
        MarginPageTransformer(
            marginBtwItems.toPxInt()
        )
    )
}

fun Int.toDp() = this / Resources.getSystem().displayMetrics.density

/**
 * Truncates rather than rounds. For example, 10 at density 2.75 gives 27.5, which becomes 27.
 */
fun Int.toPxInt() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.toPxFloat() = this * Resources.getSystem().displayMetrics.density

fun View.alphaOnTouch() {
    setOnTouchListener(
        View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.alpha = 0.5f
                }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                    v.alpha = 1.0f
                }
            }
            // Returning false leaves the touch unconsumed, so the view still handles clicks
            // normally.
            false
        }
    )
}

/**
 * Whitespace-only input gives null. Other strings are returned untrimmed, so " a " stays " a ".
 */
fun String.nullIfEmpty(): String? = if (this.trim().isEmpty()) null else this

fun Fragment.lazyNullStringArg(name: String) = lazy(LazyThreadSafetyMode.NONE) {
    arguments?.getString(name)
}

fun Fragment.lazyStringArg(name: String) = lazy(LazyThreadSafetyMode.NONE) {
    // A missing bundle, a missing key or a null value all throw on first access.
    arguments?.getString(name) ?: throw RuntimeException("No arg $name")
}

fun <T> Fragment.lazySerializedArg(name: String) = lazy(LazyThreadSafetyMode.NONE) {
    arguments?.getSerializable(name) as? T ?: throw RuntimeException("No arg $name")
}
