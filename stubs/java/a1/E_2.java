package a1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: Media3's ExoPlayerImpl, reduced to its analytics collector (r), its current video
 * output (P) and its listener set (l).
 */
public final class E_2 {
    public final b1.e_2 r = new b1.e_2();
    public Object P;
    public final Listeners l = new Listeners();

    /** Stand-in: Media3's ListenerSet; e(eventId, event) sends an event, here recorded in sent. */
    public static final class Listeners {
        public final List<Object[]> sent = new ArrayList<>();

        public void e(int eventId, Object event) {
            sent.add(new Object[] {eventId, event});
        }
    }
}
