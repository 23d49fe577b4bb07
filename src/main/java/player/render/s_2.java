package player.render;

/**
 * The process's vsync sampler, f. a is the time of the last sampled vsync in ns, or
 * -9223372036854775807L while none has been sampled.
 */
public final class s_2 {
    public static final s_2 f = new s_2();
    public volatile long a = -9223372036854775807L;
}
