/*
 * Finds every generated view-binding class under src/main/java and calls its static inflate with
 * an inflater themed with AppTheme. Any inflation failure becomes an assertion that names the
 * class, and the final count confirms the file walk found the classes.
 */
package ru.elrevel.sovetuyu

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Every layout inflates under the app theme and its binding class finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsTest {

    @Test
    fun everyBindingBindsItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Paths are relative to the working directory; for example
        // src/main/java/a/databinding/XBinding.java becomes the class name a.databinding.XBinding.
        val bindings = File("src/main/java").walk()
            .filter { it.path.contains("/databinding/") && it.name.endsWith("Binding.java") }
            .map { it.path.removePrefix("src/main/java/").removeSuffix(".java").replace('/', '.') }
            .toList()
        bindings.forEach { name ->
            val binding = Class.forName(name)
            // inflate(inflater, parent, attach), or inflate(inflater, parent) for a <merge> layout
            val inflate = binding.methods.filter { it.name == "inflate" }.maxBy { it.parameterCount }
            // A two-parameter merge overload gets only the inflater and the parent.
            val args = listOf(inflater, FrameLayout(context), false).take(inflate.parameterCount)
            // Reflection wraps the exception thrown inside inflate, so that exception's cause is
            // what gets reported.
            runCatching { inflate.invoke(null, *args.toTypedArray()) }.onFailure { throw AssertionError(name, it.cause ?: it) }
        }
        assertEquals(52, bindings.size)
    }
}
