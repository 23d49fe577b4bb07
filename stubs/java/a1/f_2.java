package a1;

/**
 * Stand-in: Media3's Bundleable, as a marker interface (no member is called).
 */
public interface f_2 {
}
