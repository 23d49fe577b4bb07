package e1;

/**
 * Stand-in: Media3's DecoderCounters; the tasks only lock it and pass it on.
 */
public final class e_2 {
}
