package B2;

/**
 * Stand-in: Media3 analytics listener-call lambdas, merged into one class, capturing an
 * event time (a), a value (b) and c: the render time in ms for the first rendered frame, or the
 * merged call's number (13: video disabled).
 */
public final class n_2 {
    public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime a;
    public final Object b;
    public final long c;

    public n_2(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, Object value, long c) {
        this.a = eventTime;
        this.b = value;
        this.c = c;
    }
}
