/*
 * Immutable width, height, rotation and pixel ratio, with value equality over all four; DEFAULT is
 * 0 by 0, unrotated, with a ratio of 1.0.
 */
package player.render;


public final class VideoSize {
    public static final VideoSize DEFAULT = new VideoSize(0, 0, 0, 1.0f);
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final float pixelRatio;

    static {
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
    }

    public VideoSize(int width, int height, int rotationDegrees, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.pixelRatio = pixelRatio;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        // The class is final, so this instanceof acts as an exact type check.
        if (!(obj instanceof VideoSize)) {
            return false;
        }
        VideoSize videoSize = (VideoSize) obj;
        if (this.width != videoSize.width || this.height != videoSize.height
                || this.rotationDegrees != videoSize.rotationDegrees || this.pixelRatio != videoSize.pixelRatio) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Example: width 2, height 3, rotation 0 and ratio 1.0 give ((219 * 31 + 3) * 31) * 31 =
        // 6,527,112, plus 1,065,353,216 for the raw bits of 1.0f, for a total of 1,071,880,328.
        return Float.floatToRawIntBits(this.pixelRatio)
                + ((((((this.width + 217) * 31) + this.height) * 31) + this.rotationDegrees) * 31);
    }
}
