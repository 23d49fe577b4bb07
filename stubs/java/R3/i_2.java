package R3;

import android.view.WindowManager;

/**
 * Stand-in: Media3's display helper built on the WindowManager (used where no DisplayManager
 * exists); b is the number that picks the merged class's constructor call.
 */
public final class i_2 implements player.render.q {
    public final WindowManager a;
    public final int b;

    public i_2(WindowManager windowManager, int b) {
        this.a = windowManager;
        this.b = b;
    }
}
