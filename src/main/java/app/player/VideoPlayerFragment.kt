package app.player

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import app.storage.PreferenceStore
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.data.model.Channel
import org.json.JSONObject

/**
 * Plays the item whose _id is the "Movie" argument, taken from MyApplication.channels, with its
 * user agent, its headers and, when it names a DRM scheme, its licence URI. The item's headers are
 * a JSON object of request headers, e.g. {"Referer": "http://example.com/"}, sent with every
 * media and licence request.
 *
 * The player lives from onStart to onStop, shown in a PlayerView. Stopping saves the position under
 * VIDEO_ID_<id>, unless the restore question is still open; a saved position above 0 is offered
 * back, through the PlayerDialog listeners, the next time.
 */
class VideoPlayerFragment : Fragment() {
    @JvmField var player: ExoPlayer? = null
    lateinit var trackSelector: DefaultTrackSelector
    lateinit var prefs: PreferenceStore
    @JvmField var selectedChannel: Channel? = null
    private var restoreDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        prefs = PreferenceStore(requireContext())
        val id = requireArguments().getString("Movie")
        Log.d("nat_player", "open $id of ${requireArguments().getString("Category")}")
        selectedChannel = MyApplication.channels.firstOrNull { it._id == id }
        val view = inflater.inflate(R.layout.video_player_fragment, container, false)
        view.findViewById<View>(R.id.player_tracks_button)!!.setOnClickListener { showTrackMenu() }
        return view
    }

    override fun onStart() {
        super.onStart()
        val channel = selectedChannel ?: return requireActivity().finish()
        trackSelector = DefaultTrackSelector(requireContext())
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(channel.userAgent)
            .setDefaultRequestProperties(parseHeaders(channel.headers))
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        val item = MediaItem.Builder().setUri(channel.uri)
        // "widevine", "playready" or "clearkey"; no scheme, or an unknown one, plays without DRM.
        val uuid = channel.drm_scheme?.let { Util.getDrmUuid(it) }
        if (uuid != null) {
            val manager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(HttpMediaDrmCallback(channel.drm_license_uri, dataSourceFactory))
            mediaSourceFactory.setDrmSessionManagerProvider(DrmSessionManagerProvider(manager, 0))
            item.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(uuid).setLicenseUri(channel.drm_license_uri).build())
        }
        val player = ExoPlayer.Builder(requireContext())
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        this.player = player
        requireView().findViewById<PlayerView>(R.id.player_view)!!.player = player
        player.setMediaItem(item.build())
        player.prepare()
        if (prefs.preferences.getInt("VIDEO_ID_${channel._id}", 0) > 0) {
            restoreDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.player_restore_message)
                .setPositiveButton(R.string.player_restore, PlayerDialogClickListener(this, 2))
                .setNegativeButton(R.string.player_from_start, PlayerDialogClickListener(this, 3))
                .setOnCancelListener(PlayerDialogCancelListener(this, 2))
                .show()
        } else {
            player.playWhenReady = true
        }
    }

    override fun onStop() {
        super.onStop()
        val player = player ?: return
        // Left before the restore question is answered, the saved position stays.
        if (restoreDialog?.isShowing != true) {
            prefs.preferences.edit().putInt("VIDEO_ID_${selectedChannel!!._id}", player.currentPosition.toInt()).apply()
        }
        player.release()
        this.player = null
    }

    fun resumePlayback() {
        player?.playWhenReady = true
    }

    /** Pauses, and offers the subtitle and audio pickers; cancelling the menu plays on. */
    fun showTrackMenu() {
        player?.playWhenReady = false
        val menu = layoutInflater.inflate(R.layout.player_track_menu, null)
        val dialog = AlertDialog.Builder(requireContext(), R.style.PickerDialog)
            .setView(menu)
            .setOnCancelListener(PlayerDialogCancelListener(this, 3))
            .create()
        menu.findViewById<View>(R.id.player_subtitles_button)!!.setOnClickListener(TrackMenuClickListener(dialog, this, 0))
        menu.findViewById<View>(R.id.player_audio_button)!!.setOnClickListener(TrackMenuClickListener(dialog, this, 1))
        dialog.show()
    }

    private fun parseHeaders(headers: String?): Map<String, String> {
        if (headers.isNullOrBlank()) return emptyMap()
        val json = JSONObject(headers)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }
}
