package com.tv.xtvandroid.ui.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import app.base.ActivityNavigator
import app.network.ApiClient
import app.player.FinishPlaybackCoroutine
import app.player.FinishPlaybackCoroutineAlt
import app.player.PlaybackStatusPoller
import app.player.VideoPlayerFragment
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.api.ApiTvService
import com.tv.xtvandroid.api.model.DeviceRequest
import com.tv.xtvandroid.api.model.ProfileResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the item chosen in the catalogue (the extras "Movie", its _id, and "Category") in a
 * VideoPlayerFragment. While it is in front, PlaybackStatusPoller rechecks the VPN and the
 * session every STATUS_INTERVAL_MS; a VPN, a closed session (409) or an expired plan (402)
 * finishes it.
 */
class PlaybackActivity : ActivityNavigator() {
    @Volatile @JvmField var isActive = false
    lateinit var api: ApiTvService
    val playerFragment = VideoPlayerFragment()

    /** The answer to the status check. */
    val statusCallback = object : Callback<ProfileResult> {
        override fun onResponse(call: Call<ProfileResult>, response: Response<ProfileResult>) {
            if (response.code() == 409 || response.code() == 402) {
                launchOn(Dispatchers.Main, FinishPlaybackCoroutineAlt(this@PlaybackActivity, null))
            }
        }

        override fun onFailure(call: Call<ProfileResult>, t: Throwable) {
            Log.d("nat_join", "status on player failed: ${t.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = ApiClient.getService(this)
        playerFragment.arguments = intent.extras
        navigateTo(playerFragment)
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        launchOn(Dispatchers.IO, PlaybackStatusPoller(this, STATUS_INTERVAL_MS, null))
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            playerFragment.showTrackMenu()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** Finishes on a VPN; otherwise asks the server for the session's status. */
    fun checkVpnAndFetchStatus() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: throw IllegalStateException("Cannot cast to ConnectivityManager")
        val capabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
            launchOn(Dispatchers.Main, FinishPlaybackCoroutine(this, null))
        } else {
            api.status(DeviceRequest(MyApplication.selectedCategory, MyApplication.searchQuery)).enqueue(statusCallback)
        }
    }

    /** Runs one of the app/player coroutine bodies (a SuspendLambda of arity 2). */
    @Suppress("UNCHECKED_CAST")
    private fun launchOn(dispatcher: CoroutineDispatcher, body: Any) {
        CoroutineScope(dispatcher).launch(block = body as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        const val STATUS_INTERVAL_MS = 60_000L
    }
}
