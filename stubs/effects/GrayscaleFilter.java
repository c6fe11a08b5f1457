package effects;

/** Stand-in for the photo-filter SDK (not served by any registry here): each pixel its luma. */
public final class GrayscaleFilter extends PixelFilter {

    @Override
    float[] filter(int red, int green, int blue) {
        float y = luma(red, green, blue);
        return new float[] {y, y, y};
    }
}
