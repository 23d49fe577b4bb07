/*
 * Reports a DecoderCounters object through the collector of the dispatcher's player, with kind
 * choosing the route. Kind 0 takes its EventTime from M applied to collector.e.e cast to a
 * MediaPeriodId, and passes code 1020 with a B2.n_2. Any other kind takes it from P() and passes
 * code 1015 with an O0_2. Both hold the EventTime, the counters and a small integer.
 */
package player.render;

import a1.B_2;
import a1.O0_2;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public final class ListenerTask implements Runnable {

    public final int kind;
    public final c1.v_2 dispatcher;
    public final DecoderCounters counters;

    public ListenerTask(c1.v_2 dispatcher, DecoderCounters counters, int i) {
        this.kind = i;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:

                c1.v_2 dispatcher = this.dispatcher;
                DecoderCounters counters = this.counters;
                // getClass only forces a NullPointerException if dispatcher is null.
                dispatcher.getClass();
                // takes and releases the counters' lock before reporting them
                synchronized (counters) {
                }
                B_2 listener = dispatcher.c;
                b1.e_2 collector = listener.a.r;
                EventTime eventTime = collector.M((MediaPeriodId) collector.e.e);
                collector.Q(eventTime, 1020, new B2.n_2(eventTime, counters, 13));
                return;
            default:

                c1.v_2 dispatcher2 = this.dispatcher;
                dispatcher2.getClass();
                a1.E_2 player = dispatcher2.c.a;
                player.getClass();
                b1.e_2 collector2 = player.r;
                EventTime eventTime2 = collector2.P();
                collector2.Q(eventTime2, 1015, new O0_2(eventTime2, this.counters, 15));
                return;
        }
    }

}
