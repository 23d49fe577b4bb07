/*
 * Reacts to the cancelling of a player dialog by restarting playback on the VideoPlayerFragment
 * captured at construction. The kind number selects one of four branches, and each branch checks
 * the fragment for null before using it.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.ExoPlayer;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Kinds 0 and 1 resume playback. Kind 2 requires a player through Intrinsics.checkNotNull. Other kinds call setPlayWhenReady(true)
 * only when a player exists.
 */
public final class PlayerDialogCancelListener implements DialogInterface.OnCancelListener {

    /**
     * TrackMenuClickListener builds this with 0 for its subtitle picker and 1 for its audio
     * picker.
     */
    public final int kind;
    public final VideoPlayerFragment fragment;

    public PlayerDialogCancelListener(VideoPlayerFragment videoPlayerFragment, int i) {
        this.kind = i;
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:

                VideoPlayerFragment videoPlayerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment, "this$0");
                // Hands the restart to the fragment rather than setting playWhenReady on the
                // player directly.
                videoPlayerFragment.resumePlayback();
                return;
            case 1:

                VideoPlayerFragment videoPlayerFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment2, "this$0");
                videoPlayerFragment2.resumePlayback();
                return;
            case 2:

                VideoPlayerFragment videoPlayerFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment3, "this$0");
                Log.d("dialog_player", "No action");
                ExoPlayer player = videoPlayerFragment3.player;
                // A null player makes this throw a NullPointerException, so the cancel fails
                // instead of being ignored.
                Intrinsics.checkNotNull(player);
                player.setPlayWhenReady(true);
                return;
            default:

                VideoPlayerFragment videoPlayerFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(videoPlayerFragment4, "this$0");
                ExoPlayer player2 = videoPlayerFragment4.player;
                // A null player is skipped silently, unlike in kind 2.
                if (player2 != null) {
                    player2.setPlayWhenReady(true);
                }
                return;
        }
    }

}
