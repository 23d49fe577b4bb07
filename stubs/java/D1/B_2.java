package D1;

/**
 * Stand-in: Media3's MediaSource.MediaPeriodId, as an identity only (no member is called).
 */
public final class B_2 {
}
