package v6;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import processing.BitmapFilter;

/**
 * Stand-in for the photo-filter SDK (not served by any registry here): a filter pipeline.
 * a adds a filter; b runs the added filters in order and returns the last result.
 */
public final class a_2 {

    final List<BitmapFilter> filters = new ArrayList<>();

    public void a(BitmapFilter filter) {
        filters.add(filter);
    }

    public Bitmap b(Bitmap bitmap) {
        for (BitmapFilter filter : filters) {
            bitmap = filter.process(bitmap);
        }
        return bitmap;
    }
}
