/*
 * Paces video frame release and tells the display surface what frame rate to expect.
 * adjustReleaseTime turns a requested release time into one extrapolated from an anchor frame,
 * then snaps it to a vsync time. onFrameRendered promotes the pending anchor, counts the frame,
 * feeds its time into frameTiming and calls updateSurfaceFrameRate, which calls applyFrameRate
 * when the rate has changed enough. Surface rate calls happen only on Util.SDK_INT 30 or higher,
 * with a surface set and a strategy other than Integer.MIN_VALUE.
 */
package player.render;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Surface;
import android.view.WindowManager;

import androidx.media3.common.util.Util;

import player.render.c_2;
import player.render.d_2;
import player.render.p_2;
import player.render.q;
import player.render.r_2;
import player.render.s_2;

public final class FrameRateController {

    public boolean renderingStarted;
    public Surface surface;
    public float surfaceFrameRate;
    public float appliedFrameRate;
    public long frameCount;
    /**
     * Set by adjustReleaseTime for the frame about to be released, then copied into anchorFrame
     * and anchorTimeNs by the next onFrameRendered; -1 means no anchor.
     */
    public long pendingAnchorFrame;
    public long pendingAnchorTimeNs;
    public long anchorFrame;
    public long anchorTimeNs;

    public final d_2 frameTiming;
    public final q frameRateProvider;
    public final s_2 vsyncSource;
    public long vsyncPeriodNs;
    public long vsyncOffsetNs;
    public float strategyFrameRate;
    public float playbackSpeed;
    public int strategy;

    public FrameRateController(Context context) {
        d_2 frameTimingState = new d_2();
        frameTimingState.a = new c_2();
        frameTimingState.b = new c_2();
        // -9223372036854775807 serves as the unset marker throughout; here it means no earlier
        // frame time has been seen.
        frameTimingState.d = -9223372036854775807L;
        this.frameTiming = frameTimingState;
        q frameRateProvider;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            DisplayManager displayManager;
            // r_2 is built only when Util.SDK_INT is at least 17 and a DisplayManager exists; otherwise a
            // WindowManager-based provider is tried. A null context leaves no provider at all.
            if (Util.SDK_INT >= 17 && (displayManager = (DisplayManager) applicationContext.getSystemService("display")) != null) {
                frameRateProvider = new r_2(displayManager);
            } else {
                frameRateProvider = null;
            }
            if (frameRateProvider == null) {
                WindowManager windowManager = (WindowManager) applicationContext.getSystemService("window");
                if (windowManager != null) {
                    frameRateProvider = new R3.i_2(windowManager, 18);
                } else {
                    frameRateProvider = null;
                }
            }
        } else {
            frameRateProvider = null;
        }
        this.frameRateProvider = frameRateProvider;
        // Without a rate provider there is no vsync source either, and adjustReleaseTime then
        // skips snapping.
        this.vsyncSource = frameRateProvider != null ? s_2.f : null;
        this.vsyncPeriodNs = -9223372036854775807L;
        this.vsyncOffsetNs = -9223372036854775807L;
        this.strategyFrameRate = -1.0f;
        this.playbackSpeed = 1.0f;
        this.strategy = 0;
    }

    public final long adjustReleaseTime(long releaseTimeNs) {
        long adjustedTimeNs;
        if (this.anchorFrame != -1 && this.frameTiming.a.a()) {
            d_2 frameTimingState = this.frameTiming;
            long frameDurationNs = -9223372036854775807L;
            if (frameTimingState.a.a()) {
                c_2 frameWindow = frameTimingState.a;
                long count = frameWindow.e;
                frameDurationNs = count == 0 ? 0L : frameWindow.f / count;
            }
            // Example: an anchor at frame 10, a frameCount of 13 and a frame duration of
            // 16,666,666 ns at speed 1.0 give anchorTimeNs plus about 50 ms; at speed 2.0 the step
            // halves to about 25 ms.
            adjustedTimeNs = this.anchorTimeNs
                    + (long) ((this.frameCount - this.anchorFrame) * frameDurationNs / this.playbackSpeed);
            // drop the anchor when the estimate drifts too far from the requested time
            if (Math.abs(releaseTimeNs - adjustedTimeNs) > 20000000) {
                // The limit is 20,000,000 ns (20 ms). Past it, the frame count and both anchors
                // are reset, so the next frame starts a fresh anchor from the requested time.
                this.frameCount = 0L;
                this.anchorFrame = -1L;
                this.pendingAnchorFrame = -1L;
                adjustedTimeNs = releaseTimeNs;
            }
        } else {
            adjustedTimeNs = releaseTimeNs;
        }
        this.pendingAnchorFrame = this.frameCount;
        this.pendingAnchorTimeNs = adjustedTimeNs;
        s_2 source = this.vsyncSource;
        if (source != null && this.vsyncPeriodNs != -9223372036854775807L) {
            long sampleTimeNs = source.a;
            if (sampleTimeNs == -9223372036854775807L) {
                return adjustedTimeNs;
            }
            // snap to the closer of the surrounding vsync times
            long periodNs = this.vsyncPeriodNs;
            // Example with a sample time of 0 and a period of 16,666,666: an adjusted time of
            // 40,000,000 gives the candidates 33,333,332 and 49,999,998. The earlier one is
            // 6,666,668 away against 9,999,998, so 33,333,332 is chosen before vsyncOffsetNs is
            // subtracted.
            long laterVsyncNs = (((adjustedTimeNs - sampleTimeNs) / periodNs) * periodNs) + sampleTimeNs;
            long earlierVsyncNs;
            if (adjustedTimeNs <= laterVsyncNs) {
                earlierVsyncNs = laterVsyncNs - periodNs;
            } else {
                earlierVsyncNs = laterVsyncNs;
                laterVsyncNs += periodNs;
            }
            long snappedNs = earlierVsyncNs;
            if (laterVsyncNs - adjustedTimeNs < adjustedTimeNs - earlierVsyncNs) {
                snappedNs = laterVsyncNs;
            }
            return snappedNs - this.vsyncOffsetNs;
        }
        return adjustedTimeNs;
    }

    /**
     * Resets the surface rate to 0 only on Util.SDK_INT of at least 30, with a surface and a strategy
     * other than Integer.MIN_VALUE. Repeat calls are skipped once 0 has been applied.
     */
    public final void clearFrameRate() {
        if (Util.SDK_INT >= 30) {
            Surface surface = this.surface;
            if (surface != null && this.strategy != Integer.MIN_VALUE && this.appliedFrameRate != 0.0f) {
                this.appliedFrameRate = 0.0f;
                p_2.a(surface, 0.0f);
            }
        }
    }

    public final void onFrameRendered(long presentationTimeUs) {
        if (this.pendingAnchorFrame != -1) {
            this.anchorFrame = this.pendingAnchorFrame;
            this.anchorTimeNs = this.pendingAnchorTimeNs;
        }
        this.frameCount++;
        // Presentation time arrives in microseconds and is scaled by 1000 to nanoseconds for
        // frameTiming.
        long timeNs = presentationTimeUs * 1000;
        d_2 frameTimingState = this.frameTiming;
        frameTimingState.a.b(timeNs);
        if (frameTimingState.a.a()) {
            frameTimingState.c = false;
        } else if (frameTimingState.d != -9223372036854775807L) {
            if (frameTimingState.c) {
                c_2 spare = frameTimingState.b;
                boolean lastMatched = spare.d == 0 ? false : spare.g[(int) ((spare.d - 1) % 15)];
                if (lastMatched) {
                    frameTimingState.b.c();
                    frameTimingState.b.b(frameTimingState.d);
                }
            } else {
                frameTimingState.b.c();
                frameTimingState.b.b(frameTimingState.d);
            }
            frameTimingState.c = true;
            frameTimingState.b.b(timeNs);
        }
        // Once b reports a(), b takes the place of a, the old a becomes the spare, and collecting
        // stops.
        if (frameTimingState.c && frameTimingState.b.a()) {
            c_2 frameWindow = frameTimingState.a;
            frameTimingState.a = frameTimingState.b;
            frameTimingState.b = frameWindow;
            frameTimingState.c = false;
        }
        frameTimingState.d = timeNs;
        // e counts frames since a last reported a(); updateSurfaceFrameRate waits for 30 of them
        // before dropping to the unknown rate -1.
        frameTimingState.e = frameTimingState.a.a() ? 0 : frameTimingState.e + 1;
        updateSurfaceFrameRate();
    }

    public final void updateSurfaceFrameRate() {
        if (Util.SDK_INT >= 30 && this.surface != null) {
            d_2 frameTimingState = this.frameTiming;
            float frameRate;
            if (frameTimingState.a.a()) {
                if (frameTimingState.a.a()) {
                    c_2 frameWindow = frameTimingState.a;
                    long count = frameWindow.e;
                    // Example: an f / e of 40,000,000 ns gives 1E09 / 40,000,000 = 25.0.
                    frameRate = (float) (1E09 / (count != 0 ? frameWindow.f / count : 0L));
                } else {
                    frameRate = -1.0f;
                }
            } else {
                // Falls back to strategyFrameRate, which starts at -1, while a has not reached
                // a().
                frameRate = this.strategyFrameRate;
            }
            float currentFrameRate = this.surfaceFrameRate;
            if (frameRate == currentFrameRate) {
                return;
            }
            if (frameRate != -1.0f && currentFrameRate != -1.0f) {
                // The change needed is 0.02 once a reports a() and its f is at least 5,000,000,000
                // ns, and 1.0 otherwise. For example, 24.00 to 24.01 is ignored under the tight
                // limit, and 24 to 24.5 under the loose one.
                float threshold = frameTimingState.a.a()
                        && (frameTimingState.a.a() ? frameTimingState.a.f : -9223372036854775807L) >= 5000000000L
                        ? 0.02f : 1.0f;
                if (!(Math.abs(frameRate - this.surfaceFrameRate) >= threshold)) {
                    return;
                }
            } else if (frameRate == -1.0f && frameTimingState.e < 30) {
                return;
            }
            this.surfaceFrameRate = frameRate;
            applyFrameRate(false);
        }
    }

    public final void applyFrameRate(boolean force) {
        if (Util.SDK_INT >= 30) {
            Surface surface = this.surface;
            if (surface != null && this.strategy != Integer.MIN_VALUE) {
                float frameRate;
                if (this.renderingStarted && this.surfaceFrameRate != -1.0f) {
                    // Example: a surface rate of 30 at speed 2.0 asks for 60. Before rendering
                    // starts, or while the rate is -1, 0 is sent.
                    frameRate = this.surfaceFrameRate * this.playbackSpeed;
                } else {
                    frameRate = 0.0f;
                }
                if (!force && this.appliedFrameRate == frameRate) {
                    return;
                }
                this.appliedFrameRate = frameRate;
                p_2.a(surface, frameRate);
            }
        }
    }

}
