/*
 * Base class for the app's end-to-end tests. The companion starts one IptvServer on port 8085 for
 * each test class. Before each test the server's data is reloaded and the cached ApiClient service
 * is dropped. Helpers build MainActivity from a launcher intent under Robolectric, pump the main
 * looper, find views and the current fragment, and log in. A test must call start or loginAs
 * first, because activity, view and screen all read controller. waitUntil is how tests wait for
 * network answers: it alternates looper idling with short sleeps under a ten-second limit.
 */
package app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.network.ApiClient
import com.tv.xtvandroid.MainActivity
import com.tv.xtvandroid.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.IptvServer

/** Runs the app from its launcher intent against the server stand-in. */
abstract class AppFlow {
    companion object {
        /**
         * Shared by every test of the class and set in startServer before any test runs, so tests
         * read and edit the same server object.
         */
        lateinit var server: IptvServer

        @BeforeClass @JvmStatic
        fun startServer() { server = IptvServer.start(8085) }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()
    val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE)

    @Before
    fun reset() {
        server.reload()
        // Clearing the service keeps a client built during an earlier test from carrying over into
        // this one.
        ApiClient.service = null
        // A fixed ANDROID_ID gives the emulated device the same identity in every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robo-tv")
    }

    @After
    fun close() {
        // The guard lets close run after a test that never called start. Tests that tear down
        // early and then log in again reassign controller, so only the latest activity is
        // destroyed here.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main thread run until the condition holds, as network answers arrive. */
    fun waitUntil(condition: () -> Boolean) {
        // The deadline is fixed once at entry. A condition that first holds after 9.9 s still
        // passes, and one still false after 10 s fails.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            // The condition is checked right after idling and before this assertion, so a last
            // answer that arrives at the deadline still counts.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * android.R.id.content is the activity's root container, so this is the fragment currently
     * shown there, or null when none is.
     */
    fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(android.R.id.content)

    /** The active network becomes a VPN. */
    fun vpnOn() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // Only the active network's capabilities are replaced, with a set that holds the VPN
        // transport.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * The !! makes a missing id fail at once, instead of passing null on to the caller.
     */
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    fun typeLogin(name: String, password: String) {
        view<EditText>(R.id.username).setText(name)
        view<EditText>(R.id.password).setText(password)
    }

    /** Starts the app and logs in with the button; ends on the given screen. */
    fun loginAs(name: String, until: Class<*> = app.session.MainFragment::class.java) {
        start()
        // The password is the name followed by "123", for example adulto gives adulto123.
        typeLogin(name, "${name}123")
        view<View>(R.id.login).performClick()
        // By default a login counts as done only once MainFragment is shown. Callers pass a block
        // fragment class for accounts that stop there.
        waitUntil { until.isInstance(screen()) }
    }
}
