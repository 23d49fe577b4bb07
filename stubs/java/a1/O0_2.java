package a1;

/**
 * Stand-in: Media3 listener-call lambdas, merged into one class; c picks the call (15:
 * video enabled, 25: dropped frames), a and b are the captured event time and value.
 */
public final class O0_2 {
    public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime a;
    public final Object b;
    public final int c;

    public O0_2(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, Object value, int kind) {
        this.a = eventTime;
        this.b = value;
        this.c = kind;
    }

    public O0_2(int kind) {
        this(null, null, kind);
    }
}
