/*
 * Sets StickerTextActivity's current text item to centre alignment: the format is applied from the
 * tapped view, the centre icon is tinted selected and the left and right icons unselected.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;
import tint.ButtonTinter;

public final class AlignCenterClickListener implements View.OnClickListener {
    public final StickerTextActivity activity;

    public AlignCenterClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.apply_format(v);
        ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.alignRightIcon);
        ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.alignLeftIcon);
        ButtonTinter.tint(activity, R.color.sel_color, activity.binding.alignCenterIcon);
        // Passes 2, where the left and right listeners pass 1 and 3; currentTextItem must already
        // be set when the button is tapped.
        StickerTextActivity.currentTextItem.setAllignmentIntValue(2);
    }
}
