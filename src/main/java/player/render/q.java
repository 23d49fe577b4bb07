package player.render;

/**
 * The type of FrameRateController's frameRateProvider (r_2, or R3.i_2 where no DisplayManager
 * exists); the controller only checks whether one exists.
 */
public interface q {
}
