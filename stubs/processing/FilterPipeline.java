package processing;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the photo-filter SDK (not served by any registry here): a filter pipeline.
 * add adds a filter; process runs the added filters in order and returns the last result.
 */
public final class FilterPipeline {

    final List<BitmapFilter> filters = new ArrayList<>();

    public void add(BitmapFilter filter) {
        filters.add(filter);
    }

    public Bitmap process(Bitmap bitmap) {
        for (BitmapFilter filter : filters) {
            bitmap = filter.process(bitmap);
        }
        return bitmap;
    }
}
