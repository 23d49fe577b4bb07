/*
 * Drives PlaybackActivity directly, without the login flow. open puts a single Channel in
 * MyApplication.channels and starts the activity with that channel's id as the Movie extra. A
 * local HttpServer on a free port answers every request with 404 but queues its headers. This lets
 * the tests see the User-Agent and extra headers the player sends. The tests also check the media
 * item and DRM given to ExoPlayer, the saved-position question and its preference, and the track
 * selector parameters set by the picker listeners. They also cover how the status callback handles
 * response codes, and that the status poller suspends instead of blocking.
 */
package app.player

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.ui.PlayerView
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.data.model.Channel
import com.tv.xtvandroid.api.model.DeviceRequest
import com.tv.xtvandroid.ui.player.PlaybackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Response
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The player through PlaybackActivity, shown by what reaches ExoPlayer and its track selector. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    // Records the headers of the player's media requests.
    private val requests = LinkedBlockingQueue<Headers>()
    /**
     * Port 0 lets the system choose a free port, so each test instance gets its own server.
     */
    private val media = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A length of -1 sends the 404 with no body, after the request headers have been queued
        // for the test.
        createContext("/") { requests.add(it.requestHeaders); it.sendResponseHeaders(404, -1); it.close() }
        start()
    }
    private val uri = "http://127.0.0.1:${media.address.port}/movie.mp4"

    @After
    fun stopMedia() = media.stop(0)

    private fun open(channel: Channel): ActivityController<PlaybackActivity> {
        // Replacing the list ensures the activity can find only this channel by its id.
        MyApplication.channels = mutableListOf(channel)
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaybackActivity::class.java).putExtra("Movie", channel._id)
        return Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup()
    }

    @Test
    fun opensTheItemWithItsUserAgentHeadersAndDrm() {
        val channel = Channel(_id = "m1", uri = uri, userAgent = "XtvTest/1", headers = """{"Referer": "http://tv.test/"}""",
            drm_scheme = "clearkey", drm_license_uri = "http://127.0.0.1:9/licence")
        val player = open(channel).get().playerFragment.player!!
        val item = player.currentMediaItem!!.localConfiguration!!
        assertEquals(uri, item.uri.toString())
        // The scheme string "clearkey" must reach ExoPlayer as C.CLEARKEY_UUID.
        assertEquals(C.CLEARKEY_UUID, item.drmConfiguration!!.scheme)
        assertEquals("http://127.0.0.1:9/licence", item.drmConfiguration!!.licenseUri.toString())
        assertTrue(player.playWhenReady)
        // Idling lets the player start loading. poll then waits up to 10 s for the first request,
        // and the !! fails if none came.
        shadowOf(Looper.getMainLooper()).idle()
        val headers = requests.poll(10, TimeUnit.SECONDS)!!
        assertEquals("XtvTest/1", headers.getFirst("User-Agent"))
        assertEquals("http://tv.test/", headers.getFirst("Referer"))
    }

    @Test
    fun opensAnHlsItemAndRequestsItsPlaylistWithItsUserAgentAndHeaders() {
        val live = "http://127.0.0.1:${media.address.port}/live/index.m3u8"
        val fragment = open(Channel(_id = "ch1", uri = live, userAgent = "XtvTest/2", headers = """{"Referer": "http://tv.test/live"}""")).get().playerFragment
        // The PlayerView in the fragment's layout must show the same player the fragment holds.
        assertSame(fragment.player, fragment.requireView().findViewById<PlayerView>(R.id.player_view)!!.player)
        assertEquals(live, fragment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        shadowOf(Looper.getMainLooper()).idle()
        val headers = requests.poll(10, TimeUnit.SECONDS)!!
        assertEquals("XtvTest/2", headers.getFirst("User-Agent"))
        assertEquals("http://tv.test/live", headers.getFirst("Referer"))
    }

    @Test
    fun leavingBeforeTheRestoreQuestionKeepsTheSavedPosition() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared_data_xtv", 0)
        // The position is kept under "VIDEO_ID_" plus the item id, here 42000 ms.
        prefs.edit().putInt("VIDEO_ID_m5", 42000).commit()
        // Leaving before the restore question is answered must not overwrite the saved 42000.
        open(Channel(_id = "m5", uri = uri)).pause().stop()
        assertEquals(42000, prefs.getInt("VIDEO_ID_m5", 0))
    }

    @Test
    fun restoresTheSavedPositionAndSavesItOnLeaving() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared_data_xtv", 0)
        prefs.edit().putInt("VIDEO_ID_m2", 42000).commit()
        val controller = open(Channel(_id = "m2", uri = uri))
        val player = controller.get().playerFragment.player!!
        // While a saved position exists, playback waits for the question's answer.
        assertFalse(player.playWhenReady)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting the question seeks to the saved 42000 ms and starts playing.
        assertEquals(42000L, player.currentPosition)
        assertTrue(player.playWhenReady)
        controller.pause().stop()
        // The media never loads from the 404 server, so the position saved on leaving is still
        // 42000.
        assertEquals(42000, prefs.getInt("VIDEO_ID_m2", 0))
    }

    @Test
    fun pickersSetThePreferredLanguageAndOffDisablesTheRenderer() {
        val activity = open(Channel(_id = "m3", uri = uri)).get()
        val fragment = activity.playerFragment
        val dialog = AlertDialog.Builder(activity).create()
        // The positive button with index 0 disables renderer 2 (text), and with index 1 it
        // disables renderer 1 (audio).
        PlayerDialogClickListener(fragment, 0).onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        assertTrue(fragment.trackSelector.parameters.getRendererDisabled(2))
        // Choosing a subtitle after "Off" turns the text renderer back on.
        TrackSelectionClickListener(fragment, arrayListOf("1. English (en)"), arrayListOf("en"), 0).onClick(dialog, 0)
        assertFalse(fragment.trackSelector.parameters.getRendererDisabled(2))
        assertEquals(listOf("en"), fragment.trackSelector.parameters.preferredTextLanguages)
        // Listener type 1 sets the preferred audio language, and type 0 the text language.
        TrackSelectionClickListener(fragment, arrayListOf("1. Spanish (es)"), arrayListOf("es"), 1).onClick(dialog, 0)
        assertEquals(listOf("es"), fragment.trackSelector.parameters.preferredAudioLanguages)
        PlayerDialogClickListener(fragment, 1).onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        assertTrue(fragment.trackSelector.parameters.getRendererDisabled(1))
    }

    @Test
    fun aClosedSessionEndsThePlayer() {
        val activity = open(Channel(_id = "m4", uri = uri)).get()
        // The call only serves as the first argument to the callback and is never executed here.
        val call = activity.api.status(DeviceRequest("", ""))
        // A 500 leaves the activity running, while a 409 below finishes it.
        activity.statusCallback.onResponse(call, Response.error(500, "".toResponseBody()))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.statusCallback.onResponse(call, Response.error(409, "".toResponseBody()))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theStatusPollerWaitsWithoutHoldingItsThread() {
        val activity = open(Channel(_id = "m6", uri = uri)).get()
        // Ends the poller's loop in any case, so that a poller that holds the thread stops too.
        Thread { Thread.sleep(600); activity.isActive = false }.start()
        runBlocking {
            // The poller is started as a child of runBlocking on the test thread, with 300 as its
            // second argument.
            val poller = launch(block = PlaybackStatusPoller(activity, 300, null) as suspend CoroutineScope.() -> Unit)
            val start = System.nanoTime()
            // If the poller blocked the thread, this delay could not resume until isActive turned
            // false at about 600 ms, well past the 250 ms limit.
            delay(10)
            assertTrue(System.nanoTime() - start < 250_000_000)
            // Cancelling the poller lets runBlocking return without waiting for its loop.
            poller.cancel()
        }
    }
}
