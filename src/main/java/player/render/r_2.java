package player.render;

import android.hardware.display.DisplayManager;

/**
 * The display information provider built on the DisplayManager.
 */
public final class r_2 implements q {
    public final DisplayManager displayManager;

    public r_2(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }
}
