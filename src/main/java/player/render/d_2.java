package player.render;

/**
 * FrameRateController's frame timing: a is the active frame window, b the candidate that replaces
 * it once filled, c whether b is collecting, d the last frame time in ns, e the frames in a row
 * without a filled window.
 */
public final class d_2 {
    public c_2 a;
    public c_2 b;
    public boolean c;
    public long d;
    public int e;
}
