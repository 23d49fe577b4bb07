/*
 * Reports an output object with a timestamp through the dispatcher's player. It asks the player's
 * collector for an EventTime and hands it to Q with event code 26 and a B2.n_2 built from the
 * time, the object and the timestamp. When the player's P field holds this very object, compared
 * by reference, it also calls l.e with code 26.
 */
package player.render;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

public final class EventPostTask implements Runnable {
    public final c1.v_2 dispatcher;
    public final Object output;
    public final long timestamp;

    public EventPostTask(c1.v_2 dispatcher, Object output, long timestamp) {
        this.dispatcher = dispatcher;
        this.output = output;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        c1.v_2 dispatcher = this.dispatcher;
        Object obj = this.output;
        long time = this.timestamp;
        dispatcher.getClass();
        a1.E_2 player = dispatcher.c.a;
        b1.e_2 collector = player.r;
        EventTime eventTime = collector.P();
        collector.Q(eventTime, 26, new B2.n_2(eventTime, obj, time));
        if (player.P == obj) {
            player.l.e(26, new B2.E_2(12));
        }
    }
}
