package B2;

/**
 * Stand-in: Media3 Player.Listener-call lambdas, merged into one class; a picks the call
 * (12: rendered first frame).
 */
public final class E_2 {
    public final int a;

    public E_2(int kind) {
        this.a = kind;
    }
}
