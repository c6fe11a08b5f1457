package effects;

import android.graphics.Bitmap;
import android.graphics.Color;

import processing.BitmapFilter;

/**
 * Stand-in for the photo-filter SDK (not served by any registry here): the filters that change each
 * pixel's red, green and blue on their own, in place, keeping its alpha.
 */
abstract class PixelFilter implements BitmapFilter {

    /** The new red, green and blue of one pixel, rounded and clamped to 0..255 by process. */
    abstract float[] filter(int red, int green, int blue);

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float[] rgb = filter(Color.red(p), Color.green(p), Color.blue(p));
            pixels[i] = Color.argb(Color.alpha(p), clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    static float luma(int red, int green, int blue) {
        return 0.299f * red + 0.587f * green + 0.114f * blue;
    }
}
