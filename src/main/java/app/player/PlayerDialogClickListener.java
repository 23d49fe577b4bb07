/*
 * Handles button presses in player dialogs. The kind fixed at construction picks the action: kinds
 * 0 and 1 change the fragment's track selector and close the dialog, kind 2 seeks to a saved
 * position for the selected channel and plays, and any other kind plays on from where the player
 * stands.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import androidx.media3.exoplayer.ExoPlayer;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import app.storage.PreferenceStore;

import com.tv.xtvandroid.api.data.model.Channel;

/**
 * Kind 0 calls setRendererDisabled with 2 and kind 1 with 1, each with true. TrackSelectionClickListener passes the
 * same first arguments with false.
 */
public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final VideoPlayerFragment fragment;

    public PlayerDialogClickListener(VideoPlayerFragment videoPlayerFragment, int i) {
        this.kind = i;
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                VideoPlayerFragment videoPlayerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment, "this$0");
                DefaultTrackSelector trackSelector = videoPlayerFragment.trackSelector;
                // A null trackSelector makes throwUninitializedPropertyAccessException throw, so
                // the throw null below is never reached.
                if (trackSelector != null) {
                    DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
                    builder.setRendererDisabled(2, true);
                    trackSelector.setParameters(builder);
                    // The dialog closes only after the new parameters are set; on the throwing
                    // path it stays open.
                    dialogInterface.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            // Same flow as kind 0, aimed at renderer index 1, the one that the audio branch of
            // TrackSelectionClickListener turns back on.
            case 1:
                VideoPlayerFragment videoPlayerFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment2, "this$0");
                DefaultTrackSelector trackSelector2 = videoPlayerFragment2.trackSelector;
                if (trackSelector2 != null) {
                    DefaultTrackSelector.Parameters.Builder builder2 = trackSelector2.buildUponParameters();
                    builder2.setRendererDisabled(1, true);
                    trackSelector2.setParameters(builder2);
                    dialogInterface.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            case 2:
                VideoPlayerFragment videoPlayerFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment3, "this$0");
                Log.d("dialog_player", "Restore Movie");
                PreferenceStore preferenceStore = videoPlayerFragment3.prefs;
                // A null prefs throws the same way, before the channel or the player is read.
                if (preferenceStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sp");
                    throw null;
                }
                Channel channel = videoPlayerFragment3.selectedChannel;
                // selectedChannel here and player below must both be set; a null in either throws
                // a NullPointerException.
                Intrinsics.checkNotNull(channel);
                // The key joins a fixed prefix with the channel's id; for example, an id of 42
                // gives VIDEO_ID_42.
                String key = "VIDEO_ID_" + channel.get_id();
                // getInt returns 0 when the key has no entry, so a channel with no saved position
                // seeks to the start.
                int position = ((SharedPreferences) preferenceStore.preferences).getInt(key, 0);
                ExoPlayer player = videoPlayerFragment3.player;
                Intrinsics.checkNotNull(player);
                // seekTo runs before setPlayWhenReady(true), so the stored position is applied before playback
                // continues.
                player.seekTo(position);
                player.setPlayWhenReady(true);
                return;
            // Plays on from the current position without any seek.
            default:
                VideoPlayerFragment videoPlayerFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment4, "this$0");
                ExoPlayer player2 = videoPlayerFragment4.player;
                Intrinsics.checkNotNull(player2);
                player2.setPlayWhenReady(true);
                Log.d("dialog_player", "No restore");
                return;
        }
    }

}
