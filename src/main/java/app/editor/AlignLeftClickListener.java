/*
 * Left-align handler for StickerTextActivity: applies the format for the tapped view, tints only
 * the left icon as selected and records the alignment on the current text item.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;
import tint.ButtonTinter;

public final class AlignLeftClickListener implements View.OnClickListener {
    public final StickerTextActivity activity;

    public AlignLeftClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.apply_format(v);
        ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.alignRightIcon);
        ButtonTinter.tint(activity, R.color.sel_color, activity.binding.alignLeftIcon);
        ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.alignCenterIcon);
        // Passes 1, against 2 for centre and 3 for right; currentTextItem must be non-null here.
        StickerTextActivity.currentTextItem.setAllignmentIntValue(1);
    }
}
