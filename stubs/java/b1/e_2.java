package b1;

import android.os.SystemClock;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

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

    public EventTime M(MediaPeriodId mediaPeriodId) {
        return new EventTime(SystemClock.elapsedRealtime(), Timeline.EMPTY, 0, mediaPeriodId, 0, Timeline.EMPTY, 0, mediaPeriodId, 0, 0);
    }

    public EventTime P() {
        return M(e.f);
    }

    public void Q(EventTime eventTime, int eventId, Object event) {
        sent.add(new Object[] {eventTime, eventId, event});
    }

    /** Stand-in: its MediaPeriodQueueTracker, reduced to the playing (e) and reading (f) periods. */
    public static final class Tracker {
        public MediaPeriodId e;
        public MediaPeriodId f;
    }
}
