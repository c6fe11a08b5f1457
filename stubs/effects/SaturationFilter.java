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
    int[] filter(int red, int green, int blue) {
        float y = luma(red, green, blue);
        return new int[] {clamp(y + (red - y) * level), clamp(y + (green - y) * level), clamp(y + (blue - y) * level)};
    }
}
