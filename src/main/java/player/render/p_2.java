package player.render;

import android.util.Log;
import android.view.Surface;

/**
 * Hands a frame rate to a surface (Surface.setFrameRate, SDK 30 and up; callers check the SDK).
 */
public final class p_2 {

    private p_2() {
    }

    /** 0 clears the preference; any other rate is the video's fixed source rate. */
    public static void a(Surface surface, float frameRate) {
        try {
            surface.setFrameRate(frameRate, frameRate == 0.0f
                    ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
        } catch (IllegalStateException e) {
            // The surface was released meanwhile.
            Log.w("FrameRate", "Surface.setFrameRate failed", e);
        }
    }
}
