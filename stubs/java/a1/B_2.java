package a1;

/**
 * Stand-in: Media3's ExoPlayerImpl.ComponentListener, reduced to its player (a).
 */
public final class B_2 {
    public final E_2 a;

    public B_2(E_2 player) {
        this.a = player;
    }
}
