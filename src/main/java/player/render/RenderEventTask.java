/*
 * Posts one of two fixed events through the collector of the dispatcher's player, each stamped
 * with an EventTime from M on collector.e.e. Kind 0 sends code 1018 with an O0_2, and kind 1 sends
 * code 1021 with a b1.b_2.
 */
package player.render;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import a1.O0_2;


public final class RenderEventTask implements Runnable {

    public final int kind;
    public final c1.v_2 dispatcher;

    /**
     * Parameter order alone picks the kind: (int, long) gives 0 and (long, int) gives 1.
     */
    public RenderEventTask(c1.v_2 dispatcher, int count, long elapsedMs) {
        this.kind = 0;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        c1.v_2 dispatcher = this.dispatcher;
        int kind = this.kind;
        dispatcher.getClass();
        switch (kind) {
            case 0:
                b1.e_2 collector = dispatcher.c.a.r;
                collector.Q(collector.M((MediaPeriodId) collector.e.e), 1018, new O0_2(25));
                return;
            default:
                b1.e_2 collector2 = dispatcher.c.a.r;
                collector2.Q(collector2.M((MediaPeriodId) collector2.e.e), 1021, new b1.b_2(0));
                return;
        }
    }

    public RenderEventTask(c1.v_2 dispatcher, long elapsedMs, int count) {
        this.kind = 1;
        this.dispatcher = dispatcher;
    }

}
