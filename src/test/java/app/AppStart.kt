/*
 * Starts the app once and prints the class name of the current fragment, followed by the text of
 * each visible view in depth-first order, so the first screen can be read in the test output.
 */
package app

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command: the app from its launcher intent, printing what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppFlow() {
    @Test
    fun launcherIntent() {
        start()
        println("Screen: ${screen()?.javaClass?.simpleName}")
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        // Returning on a hidden view also skips its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // EditText is checked before TextView because it is a subclass of it. Clickable text such
        // as a button prints in parentheses, with ", disabled" added when it is disabled.
        if (view is EditText) println("[${view.hint}: ${view.text}]")
        else if (view is TextView) println(if (view.isClickable) "(${view.text}${if (view.isEnabled) "" else ", disabled"})" else view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
