package c1;

/**
 * Stand-in: Media3's VideoRendererEventListener.EventDispatcher, reduced to the listener its
 * tasks report to (c, the player's component listener).
 */
public final class v_2 {
    public final a1.B_2 c;

    public v_2(a1.B_2 listener) {
        this.c = listener;
    }
}
