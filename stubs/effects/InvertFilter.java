package effects;

/** Stand-in for the photo-filter SDK (not served by any registry here): the negative. */
public final class InvertFilter extends PixelFilter {

    @Override
    int[] filter(int red, int green, int blue) {
        return new int[] {255 - red, 255 - green, 255 - blue};
    }
}
