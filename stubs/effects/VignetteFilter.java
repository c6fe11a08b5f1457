package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import processing.BitmapFilter;

/**
 * Stand-in for the photo-filter SDK (not served by any registry here): a vignette. Red, green and
 * blue are scaled by 1 - STRENGTH * (d / dmax)^2, d being the distance from the centre and dmax
 * the distance of a corner, in place, keeping alpha.
 */
public final class VignetteFilter implements BitmapFilter {

    static final float STRENGTH = 0.6f;
    final Context context;

    public VignetteFilter(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float cx = (width - 1) / 2f, cy = (height - 1) / 2f, max = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float f = max == 0 ? 1 : 1 - STRENGTH * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                int p = pixels[y * width + x];
                pixels[y * width + x] = Color.argb(Color.alpha(p), Math.round(Color.red(p) * f),
                        Math.round(Color.green(p) * f), Math.round(Color.blue(p) * f));
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
