package effects;

/** Stand-in for the photo-filter SDK (not served by any registry here): each pixel its luma. */
public final class GrayscaleFilter extends PixelFilter {

    @Override
    int[] filter(int red, int green, int blue) {
        int y = clamp(luma(red, green, blue));
        return new int[] {y, y, y};
    }
}
