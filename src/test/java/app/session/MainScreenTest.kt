/*
 * Tests the main screen after login. It covers the profile text, the button shown only to the
 * adulto account, the outside link, and the return to login when the session ends. It also covers
 * the block screens for expired and over-limit accounts, logout, back, recreation, a VPN at login,
 * the socket's onClose, and a resume whose socket cannot be made. Between steps the server's
 * sessions, the base URL and shared preferences are changed to reach each path.
 */
package app.session

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.AppFlow
import app.device.VpnBlockFragment
import app.device.VpnNoticeFragment
import app.login.LoginFragment
import app.network.ApiClient
import com.tv.xtvandroid.MainActivity
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.model.LoginRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppFlow() {
    @Test
    fun showsTheProfileAndTheAdultOnlyButton() {
        loginAs("adulto")
        // The name text is filled only after the profile answer, so the test waits for it.
        waitUntil { view<TextView>(R.id.nameText).text == "Usuario: adulto" }
        assertTrue(view<TextView>(R.id.daysLeftText).text.endsWith("dias"))
        assertEquals(View.VISIBLE, view<View>(R.id.button).visibility)
        view<View>(R.id.button1).performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://wallapop.com/app/pro/example-shop-one", link.dataString)
        // Clearing preferences after teardown removes the stored session, so the second login
        // really goes through the login screen.
        controller.pause().stop().destroy()
        prefs.edit().clear().commit()
        loginAs("familia")
        waitUntil { view<TextView>(R.id.nameText).text == "Usuario: familia" }
        assertEquals(View.GONE, view<View>(R.id.button).visibility)
    }

    @Test
    fun aClosedSessionReturnsToLoginWithTheSessionCleared() {
        loginAs("adulto")
        server.sessions.clear()
        // After the server drops every session, pause and resume trigger the check that returns to
        // LoginFragment and clears the token.
        controller.pause().resume()
        waitUntil { screen() is LoginFragment }
        assertEquals("", prefs.getString("USER_TOKEN", ""))
    }

    @Test
    fun anExpiredPlanOpensTheBlockScreen() {
        loginAs("vencido", VpnBlockFragment::class.java)
    }

    @Test
    fun tooManyDevicesOpensTheNotice() {
        loginAs("unico", VpnNoticeFragment::class.java)
    }

    @Test
    fun logoutEndsTheSessionOnTheServer() {
        loginAs("adulto")
        view<View>(R.id.button3).performClick()
        waitUntil { screen() is LoginFragment }
        // button3 ends the session on the server, and button5 is checked below to clear the local
        // token.
        assertTrue(server.sessions.isEmpty())
        loginAs("adulto")
        view<View>(R.id.button5).performClick()
        waitUntil { screen() is LoginFragment }
        assertEquals("", prefs.getString("USER_TOKEN", ""))
    }

    @Test
    fun theSocketJoinsAndOnCloseBlocks() {
        loginAs("adulto")
        val session = server.sessions.values.single()
        // The socket joins asynchronously after login, so the test waits until the server records
        // it.
        waitUntil { session.sockets.isNotEmpty() }
        val api = ApiClient.getService(activity)
        // A second login for the same account as device "Otro" is stored in USER_TOKEN, so the
        // reset call below is made as that second session.
        val other = api.loginRequest(LoginRequest("adulto", "adulto123", "Otro", "otro-sid")).execute().body()!!
        prefs.edit().putString("USER_TOKEN", other.token).commit()
        api.resetDevice().execute()
        // The reset sends onClose to the first session's socket. The app then shows
        // VpnBlockFragment and empties both the token and the user uid.
        waitUntil { screen() is VpnBlockFragment }
        assertEquals("", prefs.getString("USER_TOKEN", ""))
        assertEquals("", prefs.getString("USER_UID", ""))
    }

    @Test
    fun backLeavesTheApp() {
        loginAs("adulto")
        shadowOf(activity).resetIsFinishing()
        activity.onBackPressedDispatcher.onBackPressed()
        // On the main screen, back finishes the activity instead of being swallowed.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreatingTheActivityKeepsTheMainScreen() {
        loginAs("adulto")
        controller.recreate()
        waitUntil { screen() is MainFragment }
    }

    @Test
    fun aVpnAtLoginClosesTheAppWithoutAMainScreen() {
        start()
        shadowOf(activity).resetIsFinishing()
        vpnOn()
        typeLogin("adulto", "adulto123")
        view<View>(R.id.login).performClick()
        // With a VPN on, MainFragment is still attached but the activity is finishing, and the
        // fragment never creates its view.
        waitUntil { screen() is MainFragment }
        assertTrue(activity.isFinishing)
        assertNull(screen()!!.view)
    }

    @Test
    fun aSocketThatCannotBeMadeOnTheFirstResumeIsSkipped() {
        loginAs("adulto")
        controller.pause().stop().destroy()
        // The new activity is created and started but not resumed, so the bad base URL below takes
        // effect before the first resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        waitUntil { screen() is MainFragment }
        // The host contains a space, so the socket cannot be built. The resume must still complete
        // and fill in the profile.
        ApiClient.baseUrl = "http://bad host/"
        controller.resume()
        idle()
        waitUntil { view<TextView>(R.id.nameText).text == "Usuario: adulto" }
    }
}
