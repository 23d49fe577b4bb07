package app.player;

import I3.r_2;

import com.tv.xtvandroid.ui.player.PlaybackActivity;

import z3.p_2;

/**
 * Coroutine body that only finishes the activity, after handing result to X.
 */
public final class FinishPlaybackCoroutine extends u3.h implements p_2 {
    public final PlaybackActivity $this_finishPlaybackActivity;

    public FinishPlaybackCoroutine(PlaybackActivity playbackActivity, s3.d_2 completion) {
        super(completion);
        this.$this_finishPlaybackActivity = playbackActivity;
    }

    @Override
    public final s3.d_2 d(Object value, s3.d_2 completion) {
        // Each continuation gets its own instance, so runs never share state.
        return new FinishPlaybackCoroutine(this.$this_finishPlaybackActivity, completion);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((FinishPlaybackCoroutine) d((r_2) scope, (s3.d_2) continuation)).j(p3.g_2.b);
    }

    @Override
    public final Object j(Object result) {
        com.bumptech.glide.d_2.X(result);
        this.$this_finishPlaybackActivity.finish();
        return p3.g_2.b;
    }
}
