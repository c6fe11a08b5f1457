package effects;

/** Stand-in for the photo-filter SDK (not served by any registry here): the negative. */
public final class InvertFilter extends PixelFilter {

    @Override
    float[] filter(int red, int green, int blue) {
        return new float[] {255 - red, 255 - green, 255 - blue};
    }
}
