package b1;

/**
 * Stand-in: Media3 analytics listener-call lambdas, merged into one class; a picks the call
 * (0: video frame processing offset).
 */
public final class b_2 {
    public final int a;

    public b_2(int kind) {
        this.a = kind;
    }
}
