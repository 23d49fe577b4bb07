/*
 * Tests the login screen. The button stays disabled until the password is acceptable. A login by
 * button or by keyboard Done stores the session in shared preferences and shows MainFragment. A
 * wrong password shows the server's error in a toast and hides the spinner. A stored session skips
 * the login when the activity is created again.
 */
package app.login

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import app.AppFlow
import app.session.MainFragment
import com.tv.xtvandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppFlow() {
    @Test
    fun loginByButtonStoresTheSessionAndOpensTheMainScreen() {
        start()
        assertTrue(screen() is LoginFragment)
        val button = view<Button>(R.id.login)
        typeLogin("adulto", "abc")
        // With password "abc" the button is disabled, and with "adulto123" it is enabled.
        assertFalse(button.isEnabled)
        typeLogin("adulto", "adulto123")
        assertTrue(button.isEnabled)
        button.performClick()
        waitUntil { screen() is MainFragment }
        assertEquals("adulto", prefs.getString("USER_NAME", ""))
        // The stored token must be the single session that the server now holds.
        assertEquals(server.sessions.keys.single(), prefs.getString("USER_TOKEN", ""))
        // The key is the assertion message, so a failure names the empty preference.
        for (key in listOf("DEVICE_UID", "DEVICE_NAME", "USER_UID")) assertTrue(key, prefs.getString(key, "")!!.isNotEmpty())
    }

    @Test
    fun keyboardDoneLogsIn() {
        start()
        typeLogin("familia", "familia123")
        view<EditText>(R.id.password).onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { screen() is MainFragment }
    }

    @Test
    fun wrongPasswordShowsTheErrorAndHidesTheSpinner() {
        start()
        typeLogin("adulto", "wrong-password")
        view<Button>(R.id.login).performClick()
        // The spinner is checked right after the click, before any answer arrives.
        assertEquals(View.VISIBLE, view<ProgressBar>(R.id.loading).visibility)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The toast text carries the HTTP status 401 from the server.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("401"))
        assertEquals(View.GONE, view<ProgressBar>(R.id.loading).visibility)
        assertTrue(screen() is LoginFragment)
    }

    @Test
    fun aStoredSessionSkipsTheLogin() {
        loginAs("adulto")
        // Shared preferences outlive the destroyed activity, so the next start finds the token and
        // shows MainFragment without waiting.
        controller.pause().stop().destroy()
        start()
        assertTrue(screen() is MainFragment)
    }
}
