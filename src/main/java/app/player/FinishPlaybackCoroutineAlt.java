/*
 * Closes a PlaybackActivity from a coroutine in one step; invokeSuspend never suspends, so it
 * returns Unit on its first run.
 */
package app.player;

import kotlinx.coroutines.CoroutineScope;

import com.tv.xtvandroid.ui.player.PlaybackActivity;

import kotlin.jvm.functions.Function2;

/**
 * Same body as FinishPlaybackCoroutine: it finishes the activity after handing result to throwOnFailure.
 */
public final class FinishPlaybackCoroutineAlt extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaybackActivity $this_finishPlaybackActivity;

    public FinishPlaybackCoroutineAlt(PlaybackActivity playbackActivity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$this_finishPlaybackActivity = playbackActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each run needs its own instance bound to the new completion, while the activity
        // reference is shared by all copies.
        return new FinishPlaybackCoroutineAlt(this.$this_finishPlaybackActivity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Passing Unit to invokeSuspend counts as a successful result, so the activity finishes
        // during invoke itself.
        return ((FinishPlaybackCoroutineAlt) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If result holds a failure it is rethrown before finish is reached.
        kotlin.ResultKt.throwOnFailure(result);
        this.$this_finishPlaybackActivity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
