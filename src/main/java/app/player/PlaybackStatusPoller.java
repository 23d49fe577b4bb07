package app.player;

import I3.r_2;

import android.util.Log;

import com.tv.xtvandroid.ui.player.PlaybackActivity;

import z3.p_2;

/**
 * Coroutine body that, while the activity's isActive stays true, waits intervalMs and then calls
 * checkVpnAndFetchStatus.
 */
public final class PlaybackStatusPoller extends u3.h implements p_2 {
    public final PlaybackActivity $this_startPeriodicVpnCheck;
    public final long $intervalMs;

    public PlaybackStatusPoller(PlaybackActivity playbackActivity, long intervalMs, s3.d_2 completion) {
        super(completion);
        this.$this_startPeriodicVpnCheck = playbackActivity;
        this.$intervalMs = intervalMs;
    }

    @Override
    public final s3.d_2 d(Object value, s3.d_2 completion) {
        return new PlaybackStatusPoller(this.$this_startPeriodicVpnCheck, this.$intervalMs, completion);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs it at once.
        return ((PlaybackStatusPoller) d((r_2) scope, (s3.d_2) continuation)).j(p3.g_2.b);
    }

    @Override
    public final Object j(Object result) {
        try {
            com.bumptech.glide.d_2.X(result);
            PlaybackActivity playbackActivity = this.$this_startPeriodicVpnCheck;
            long intervalMs = this.$intervalMs;
            p3.g_2 unit = p3.g_2.b;
            while (playbackActivity.isActive) {
                // Thread.sleep blocks the running thread, not just this coroutine. isActive is
                // read again on waking, so no check runs once it has turned false during the wait.
                Thread.sleep(intervalMs);
                if (!playbackActivity.isActive) {
                    return unit;
                }
                Log.d("nat_join", "get status timer on player");
                playbackActivity.checkVpnAndFetchStatus();
            }
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones such as InterruptedException included.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
