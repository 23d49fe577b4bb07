package b1;

/**
 * Stand-in: Media3's AnalyticsListener.EventTime, reduced to realtimeMs (a) and mediaPeriodId (b).
 */
public final class a_2 {
    public final long a;
    public final D1.B_2 b;

    public a_2(long realtimeMs, D1.B_2 mediaPeriodId) {
        this.a = realtimeMs;
        this.b = mediaPeriodId;
    }
}
