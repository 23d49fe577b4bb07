package b1;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: Media3's DefaultAnalyticsCollector. M(period) and P() make event times for a given
 * and for the reading media period; Q(eventTime, eventId, event) sends an event, here recorded
 * in sent as {eventTime, eventId, event}.
 */
public final class e_2 {
    public final Tracker e = new Tracker();
    public final List<Object[]> sent = new ArrayList<>();

    public a_2 M(D1.B_2 mediaPeriodId) {
        return new a_2(SystemClock.elapsedRealtime(), mediaPeriodId);
    }

    public a_2 P() {
        return M(e.f);
    }

    public void Q(a_2 eventTime, int eventId, Object event) {
        sent.add(new Object[] {eventTime, eventId, event});
    }

    /** Stand-in: its MediaPeriodQueueTracker, reduced to the playing (e) and reading (f) periods. */
    public static final class Tracker {
        public D1.B_2 e;
        public D1.B_2 f;
    }
}
