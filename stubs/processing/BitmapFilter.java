package processing;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo-filter SDK (not served by any registry here): one step of a filter
 * pipeline. It works on a mutable ARGB_8888 bitmap and returns the filtered bitmap.
 */
public interface BitmapFilter {

    Bitmap process(Bitmap bitmap);
}
