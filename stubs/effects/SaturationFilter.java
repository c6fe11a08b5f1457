package effects;

/**
 * Stand-in for the photo-filter SDK (not served by any registry here): scales each channel's
 * distance from the pixel's luma by level, so a level above 1 makes colours stronger.
 */
public final class SaturationFilter extends PixelFilter {

    final float level;

    public SaturationFilter(float level) {
        this.level = level;
    }

    @Override
    float[] filter(int red, int green, int blue) {
        float y = luma(red, green, blue);
        return new float[] {y + (red - y) * level, y + (green - y) * level, y + (blue - y) * level};
    }
}
