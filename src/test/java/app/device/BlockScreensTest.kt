/*
 * Tests the two screens a login can stop on: VpnBlockFragment for the vencido account and
 * VpnNoticeFragment for unico. Back is swallowed on both. Retry rechecks the plan or resets the
 * devices, and the other button logs out. Between presses the server's accounts and sessions are
 * edited to change its answers. pressBothOnAVpn checks that, with a VPN active, either button just
 * finishes the activity, and no server answer reaches the screen.
 */
package app.device

import android.view.View
import app.AppFlow
import app.login.LoginFragment
import app.session.MainFragment
import com.tv.xtvandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BlockScreensTest : AppFlow() {
    @Test
    fun retryKeepsAnExpiredPlanBlockedUntilRenewed() {
        loginAs("vencido", VpnBlockFragment::class.java)
        // Clears any earlier finish, so isFinishing afterwards reflects only the back press.
        shadowOf(activity).resetIsFinishing()
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        view<View>(R.id.buttonRetry).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "El plan aun esta vencido" }
        // Moving endPlan into the future lets the next retry pass.
        server.accounts.single { it.name == "vencido" }.endPlan = "2099-01-01T00:00:00.000Z"
        view<View>(R.id.buttonRetry).performClick()
        waitUntil { screen() is MainFragment }
    }

    @Test
    fun logoutFromTheBlockScreen() {
        loginAs("vencido", VpnBlockFragment::class.java)
        view<View>(R.id.button).performClick()
        waitUntil { screen() is LoginFragment }
        assertEquals("", prefs.getString("USER_TOKEN", ""))
    }

    @Test
    fun resetDevicesThenLogoutAndLoginAgain() {
        loginAs("unico", VpnNoticeFragment::class.java)
        shadowOf(activity).resetIsFinishing()
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        view<View>(R.id.buttonRetry).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Dispositivos resetados" }
        // After the reset the account keeps one device.
        assertEquals(1, server.accounts.single { it.name == "unico" }.devices.size)
        // Clearing the sessions voids the token, so the second reset fails with the error toast.
        server.sessions.clear()
        view<View>(R.id.buttonRetry).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Error en el proceso" }
        view<View>(R.id.button).performClick()
        waitUntil { screen() is LoginFragment }
        // The activity is torn down before loginAs builds a new one. With a single device now
        // left, the login reaches MainFragment.
        controller.pause().stop().destroy()
        loginAs("unico")
    }

    /** With a VPN on, presses both buttons and lets any request that was sent come back. */
    private fun pressBothOnAVpn() {
        shadowOf(activity).resetIsFinishing()
        vpnOn()
        view<View>(R.id.buttonRetry).performClick()
        view<View>(R.id.button).performClick()
        // The sleep leaves time for any request that was sent to come back, and idle then runs its
        // callbacks. The checks that follow show nothing was acted on.
        Thread.sleep(500)
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aVpnClosesTheBlockScreenWithoutRetryOrLogout() {
        loginAs("vencido", VpnBlockFragment::class.java)
        pressBothOnAVpn()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(screen() is VpnBlockFragment)
    }

    @Test
    fun aVpnClosesTheNoticeWithoutResetOrLogout() {
        loginAs("unico", VpnNoticeFragment::class.java)
        // A copy is taken, so the later comparison is against the devices as they were before the
        // presses.
        val devices = server.accounts.single { it.name == "unico" }.devices.toList()
        pressBothOnAVpn()
        assertEquals(devices, server.accounts.single { it.name == "unico" }.devices)
        assertTrue(screen() is VpnNoticeFragment)
    }
}
