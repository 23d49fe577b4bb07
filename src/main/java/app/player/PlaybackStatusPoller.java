/*
 * Polls the activity's status on a fixed interval for as long as its isActive flag stays true.
 * Each round waits intervalMs through kotlinx delay, rechecks the flag, then logs and calls
 * checkVpnAndFetchStatus. The coroutine can suspend in the middle of the loop, so invokeSuspend is
 * entered again on resume, and label tells it whether the wait has already happened.
 */
package app.player;

import kotlinx.coroutines.CoroutineScope;

import android.util.Log;

import com.tv.xtvandroid.ui.player.PlaybackActivity;

import kotlin.jvm.functions.Function2;

public final class PlaybackStatusPoller extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaybackActivity $this_startPeriodicVpnCheck;
    /**
     * Milliseconds handed to delay each round; delay returns without suspending for 0 or less, so
     * rounds then run back to back.
     */
    public final long $intervalMs;
    // 1 while suspended in delay.
    int label;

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
        return ((PlaybackStatusPoller) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // On resumption, result carries the outcome of delay. A failure, such as cancellation
            // of the scope's job, is rethrown here and leaves through the catch.
            kotlin.ResultKt.throwOnFailure(result);
            PlaybackActivity playbackActivity = this.$this_startPeriodicVpnCheck;
            long intervalMs = this.$intervalMs;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            // A false flag at the top of a round ends the loop without waiting.
            while (playbackActivity.isActive) {
                // delay suspends only this coroutine, and label 1 resumes it past the wait. isActive is
                // read again on waking, so no check runs once it has turned false during the wait.
                if (label == 0) {
                    label = 1;
                    if (kotlinx.coroutines.DelayKt.delay(intervalMs, this) == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    }
                }
                // Cleared so the next round starts with a fresh delay instead of skipping it.
                label = 0;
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
