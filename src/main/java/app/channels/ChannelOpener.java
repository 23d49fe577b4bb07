/*
 * Opens the playback screen for a channel chosen in MoviesFragment and animates the list into it
 * with a shared-element transition.
 */
package app.channels;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtvandroid.api.data.model.Channel;
import com.tv.xtvandroid.ui.player.PlaybackActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityOptionsCompat;

public final class ChannelOpener {
    /**
     * Both branches of openPlayer run the same steps, so the value of mode does not change the
     * result.
     */
    public final int mode;
    public final MoviesFragment fragment;
    public final RecyclerView recyclerView;

    public ChannelOpener(MoviesFragment moviesFragment, RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.fragment = moviesFragment;
        this.recyclerView = recyclerView;
    }

    public final void openPlayer(Channel channel) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "model");
                // requireActivity and requireContext throw IllegalStateException when the fragment
                // is not attached, so call this only while it is on screen.
                MoviesFragment moviesFragment = this.fragment;
                // The RecyclerView is the shared element under the name hero. The started activity
                // has to give its view the same transition name for the animation to link the two.
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(moviesFragment.requireActivity(), this.recyclerView, "hero").toBundle();
                Intent intent = new Intent(moviesFragment.requireContext(), PlaybackActivity.class);
                // PlaybackActivity gets the channel id under the key Movie and its category under
                // Category. Both keys must match what that activity reads.
                intent.putExtra("Movie", channel.get_id());
                intent.putExtra("Category", channel.getCategoria());
                moviesFragment.startActivity(intent, bundle);
                break;
            default:
                Intrinsics.checkNotNullParameter(channel, "model");
                MoviesFragment moviesFragment2 = this.fragment;
                Bundle bundle2 = ActivityOptionsCompat.makeSceneTransitionAnimation(moviesFragment2.requireActivity(), this.recyclerView, "hero").toBundle();
                Intent intent2 = new Intent(moviesFragment2.requireContext(), PlaybackActivity.class);
                intent2.putExtra("Movie", channel.get_id());
                intent2.putExtra("Category", channel.getCategoria());
                moviesFragment2.startActivity(intent2, bundle2);
                break;
        }
    }
}
