package player.render;

/**
 * A window of frame times in ns. The spacing between its first two frames is the reference; each
 * later spacing within 1 ms of it matches and is added to e and f, any other misses. g flags, for
 * each of the last 15 frames (slot: frame number % 15), whether its spacing missed. The window is
 * filled once it holds at least 15 spacings and none of the last 15 missed; f / e is then the mean
 * frame spacing.
 */
public final class c_2 {

    public long d;
    public long e;
    public long f;
    public final boolean[] g = new boolean[15];
    private long firstSpacingNs;
    private long lastTimeNs;

    public boolean a() {
        if (d <= 15) {
            return false;
        }
        for (boolean missed : g) {
            if (missed) {
                return false;
            }
        }
        return true;
    }

    public void b(long timeNs) {
        long spacingNs = timeNs - lastTimeNs;
        boolean missed = false;
        if (d == 1) {
            firstSpacingNs = spacingNs;
            e = 1;
            f = spacingNs;
        } else if (d > 1) {
            if (Math.abs(spacingNs - firstSpacingNs) <= 1000000) {
                e++;
                f += spacingNs;
            } else {
                missed = true;
            }
        }
        g[(int) (d % 15)] = missed;
        lastTimeNs = timeNs;
        d++;
    }

    public void c() {
        d = 0;
        e = 0;
        f = 0;
        java.util.Arrays.fill(g, false);
    }
}
