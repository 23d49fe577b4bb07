package app.player;

import kotlinx.coroutines.CoroutineScope;

import android.util.Log;

import com.tv.xtvandroid.ui.player.PlaybackActivity;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that, while the activity's isActive stays true, waits intervalMs and then calls
 * checkVpnAndFetchStatus.
 */
public final class PlaybackStatusPoller extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaybackActivity $this_startPeriodicVpnCheck;
    public final long $intervalMs;

    public PlaybackStatusPoller(PlaybackActivity playbackActivity, long intervalMs, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$this_startPeriodicVpnCheck = playbackActivity;
        this.$intervalMs = intervalMs;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new PlaybackStatusPoller(this.$this_startPeriodicVpnCheck, this.$intervalMs, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs it at once.
        return ((PlaybackStatusPoller) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            PlaybackActivity playbackActivity = this.$this_startPeriodicVpnCheck;
            long intervalMs = this.$intervalMs;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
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
