package app.editor;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

/**
 * Wired to the center_align button: highlights only that button and stores alignment value 2 on
 * the shared text item.
 */
public final class AlignRightListener implements android.view.View.OnClickListener {
    public final StickerAndTextActivity activity;

    public AlignRightListener(StickerAndTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.apply_format(v);
        activity.rightAlignBtn.setColorFilter(activity.getResources().getColor(R.color.unsel_color));
        activity.leftAlignBtn.setColorFilter(activity.getResources().getColor(R.color.unsel_color));
        activity.centerAlignBtn.setColorFilter(activity.getResources().getColor(R.color.sel_color));
        // Throws if no text item has been selected yet, since sTextItem is static and not checked
        // here.
        StickerAndTextActivity.sTextItem.setAllignmentIntValue(2);
    }
}
