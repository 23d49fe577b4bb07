/*
 * Drives the settings screen against the server that AppFlow provides. openSettings logs in as the
 * named account, presses the settings button and builds SettingActivity from the intent that press
 * started, then waits until the screen shows the user name. One test takes an adult account
 * through plan display, locking and PIN unlocking, and the other checks an account with no adult
 * switch, then logs out.
 */
package com.tv.xtvandroid.ui

import android.app.AlertDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.AppFlow
import app.login.LoginFragment
import com.tv.xtvandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppFlow() {
    private fun openSettings(name: String): SettingActivity {
        loginAs(name)
        view<View>(R.id.settingsButton).performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { settings.findViewById<TextView>(R.id.userName)!!.text == "Usuario: $name" }
        return settings
    }

    @Test
    fun profileLockAndPinUnlock() {
        val account = server.accounts.single { it.name == "adulto" }
        // A plan that ends 400 days and an hour from now, written as the server writes it.
        val end = System.currentTimeMillis() + 400L * 86_400_000 + 3_600_000
        // The extra hour keeps the end more than 400 whole days away while the test runs, so the
        // screen shows 400.
        account.endPlan = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(Date(end))
        val settings = openSettings("adulto")
        val switch = settings.findViewById<SwitchCompat>(R.id.adultSwitch)!!
        assertEquals("Te faltan 400 dias", settings.findViewById<TextView>(R.id.daysLeft)!!.text)
        assertEquals("Premium", settings.findViewById<TextView>(R.id.planName)!!.text)
        assertEquals(View.VISIBLE, switch.visibility)
        assertTrue(switch.isChecked)

        // Turning the switch off locks the account on the server and in the screen's profile
        // without asking for a PIN.
        switch.performClick()
        waitUntil { settings.profileResult!!.lockAdult }
        assertTrue(account.lockAdult)
        assertFalse(switch.isChecked)

        // Turning it on asks for the PIN. 0000 is refused with a toast, and the negative button
        // cancels and leaves the switch off.
        switch.performClick()
        settings.pinEditText!!.setText("0000")
        settings.pinDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Contraseña incorrecta", ShadowToast.getTextOfLatestToast())
        switch.performClick()
        settings.pinDialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(switch.isChecked)

        // 1234 unlocks the account, and submitting it with the keyboard's Done action is enough.
        switch.performClick()
        settings.pinEditText!!.setText("1234")
        settings.pinEditText!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { !account.lockAdult && switch.isChecked }
    }

    @Test
    fun noAdultSwitchForOtherAccountsAndLogout() {
        val settings = openSettings("familia")
        assertEquals(View.GONE, settings.findViewById<View>(R.id.adultSwitch)!!.visibility)
        settings.findViewById<View>(R.id.logoutButton)!!.performClick()
        waitUntil { settings.isFinishing }
        // Logging out ends the server session and empties the stored USER_TOKEN.
        assertTrue(server.sessions.isEmpty())
        assertEquals("", prefs.getString("USER_TOKEN", ""))
        // Once the main activity is paused and resumed, it shows the login screen.
        controller.pause().resume()
        waitUntil { screen() is LoginFragment }
    }
}
