/*
 * Right-align handler for StickerTextActivity, taking the same steps in the same order as the left
 * and centre handlers: format first, then icon tints, then the alignment value stored on
 * currentTextItem.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;
import tint.ButtonTinter;

public final class AlignRightClickListener implements View.OnClickListener {
    public final StickerTextActivity activity;

    public AlignRightClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.apply_format(v);
        ButtonTinter.tint(activity, R.color.sel_color, activity.binding.alignRightIcon);
        ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.alignLeftIcon);
        ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.alignCenterIcon);
        // Passes 3, against 1 for left and 2 for centre.
        StickerTextActivity.currentTextItem.setAllignmentIntValue(3);
    }
}
