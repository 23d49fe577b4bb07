/*
 * Finishes a PlaybackActivity from a coroutine in one step; there is no suspension point, so a
 * single invokeSuspend call completes it.
 */
package app.player;

import kotlinx.coroutines.CoroutineScope;

import com.tv.xtvandroid.ui.player.PlaybackActivity;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that only finishes the activity, after handing result to throwOnFailure.
 */
public final class FinishPlaybackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction and carried into every copy that create makes.
     */
    public final PlaybackActivity $this_finishPlaybackActivity;

    public FinishPlaybackCoroutine(PlaybackActivity playbackActivity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$this_finishPlaybackActivity = playbackActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new FinishPlaybackCoroutine(this.$this_finishPlaybackActivity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create yields a fresh instance bound to the new completion, and invokeSuspend on it
        // receives Unit as a successful result, so the finish happens within this call.
        return ((FinishPlaybackCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here, so finish is skipped.
        kotlin.ResultKt.throwOnFailure(result);
        this.$this_finishPlaybackActivity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
