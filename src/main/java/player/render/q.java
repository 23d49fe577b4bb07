package player.render;

/**
 * Provides the display's frame rate and vsync to FrameRateController; r_2 reads it from the
 * DisplayManager. The controller only needs to know whether one exists.
 */
public interface q {
}
