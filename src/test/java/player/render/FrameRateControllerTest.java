/*
 * Exercises FrameRateController through its fields. frames feeds rendered frames at a fixed
 * spacing in µs, and project sets an anchor at frame 0 and 1 s with three frames counted before it
 * adjusts a release time. The tests cover projection from the measured spacing, snapping to vsync,
 * and the rate that RateShadow captures.
 */
package player.render;

import static org.junit.Assert.assertEquals;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurface;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameRateControllerTest.RateShadow.class)
public class FrameRateControllerTest {
    FrameRateController c = new FrameRateController(RuntimeEnvironment.getApplication());
    long t;

    void frames(int n, long spacingUs) {
        for (int i = 0; i < n; i++) c.onFrameRendered(t += spacingUs);
    }

    long project(long releaseNs) {
        c.anchorFrame = 0;
        c.anchorTimeNs = 1_000_000_000L;
        c.frameCount = 3;
        return c.adjustReleaseTime(releaseNs);
    }

    @Test
    public void projectsFromFilledWindowAndDropsDriftingAnchor() {
        frames(15, 33_333);
        assertEquals(1_100_000_000L, project(1_100_000_000L)); // 14 spacings: not filled yet
        frames(1, 33_333);
        // The window is now filled at 33_333 µs: 1_000_000_000 + 3 × 33_333_000 ns gives
        // 1_099_999_000.
        assertEquals(1_099_999_000L, project(1_100_000_000L));
        frames(15, 40_000); // the candidate window takes over the new spacing
        // 3 × 40_000_000 ns after the anchor gives 1_120_000_000, 10 ms past the request, and the
        // projection is still used.
        assertEquals(1_120_000_000L, project(1_110_000_000L));
        // A request far from the projection comes back unchanged and resets the anchor and the
        // count.
        assertEquals(2_000_000_000L, project(2_000_000_000L));
        assertEquals(-1L, c.anchorFrame);
        assertEquals(0L, c.frameCount);
    }

    @Test
    public void snapsToNearestVsyncOnceSampled() {
        c.vsyncPeriodNs = 16_666_667L;
        c.vsyncOffsetNs = 1_000L;
        assertEquals(20_000_000L, c.adjustReleaseTime(20_000_000L));
        s_2.f.a = 0;
        // Vsyncs now fall on multiples of 16_666_667. 20_000_000 snaps to the nearest one,
        // 16_666_667, minus the 1_000 offset.
        assertEquals(16_665_667L, c.adjustReleaseTime(20_000_000L));
        assertEquals(33_332_334L, c.adjustReleaseTime(30_000_000L));
        FrameRateController none = new FrameRateController(null);
        none.vsyncPeriodNs = 16_666_667L;
        // A controller built without a context leaves the time unchanged even when a vsync has
        // been sampled.
        assertEquals(20_000_000L, none.adjustReleaseTime(20_000_000L));
        // s_2.f is shared by the whole process, so the unsampled value is put back.
        s_2.f.a = -9223372036854775807L;
    }

    @Test
    public void setsSurfaceFrameRateWithHysteresis() {
        c.surface = new Surface(new SurfaceTexture(0));
        c.renderingStarted = true;
        c.playbackSpeed = 1.5f;
        frames(16, 33_333);
        // 33_333 µs is 30 fps, and at 1.5 speed that gives 45.
        assertEquals(45.0f, RateShadow.rate, 0.01f);
        frames(1, 33_900); // below 1 fps of change: kept
        assertEquals(45.0f, RateShadow.rate, 0.01f);
        frames(15, 40_000);
        // 40_000 µs is 25 fps, and at 1.5 speed that gives 37.5.
        assertEquals(37.5f, RateShadow.rate, 0.01f);
        c.clearFrameRate();
        assertEquals(0f, RateShadow.rate, 0f);
    }

    @Implements(Surface.class)
    public static class RateShadow extends ShadowSurface {
        static float rate = -1;

        @Implementation
        protected static int nativeSetFrameRate(long surface, float frameRate, int compat, int strategy) {
            rate = frameRate;
            return 0;
        }
    }
}
