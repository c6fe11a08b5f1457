package effects;

/**
 * Stand-in for the photo-filter SDK (not served by any registry here): a colour overlay. Each
 * weight (0..1) adds that share of DEPTH to its channel, so (0, 0, 1) tints blue.
 */
public final class ColorTintFilter extends PixelFilter {

    static final int DEPTH = 100;
    final float red, green, blue;

    public ColorTintFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    float[] filter(int r, int g, int b) {
        return new float[] {r + red * DEPTH, g + green * DEPTH, b + blue * DEPTH};
    }
}
