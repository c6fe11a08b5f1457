/*
 * Right-align handler for StickerAndTextActivity: it tints the three alignment buttons with
 * setColorFilter, the right one selected, and stores alignment value 3 on the shared sTextItem.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

public final class AlignRightTintClickListener implements View.OnClickListener {
    public final StickerAndTextActivity activity;

    public AlignRightTintClickListener(StickerAndTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.apply_format(v);
        activity.rightAlignBtn.setColorFilter(activity.getResources().getColor(R.color.sel_color));
        activity.leftAlignBtn.setColorFilter(activity.getResources().getColor(R.color.unsel_color));
        activity.centerAlignBtn.setColorFilter(activity.getResources().getColor(R.color.unsel_color));
        // This is the same value 3 that the right handler of StickerTextActivity uses; sTextItem
        // must be set before a tap.
        StickerAndTextActivity.sTextItem.setAllignmentIntValue(3);
    }
}
