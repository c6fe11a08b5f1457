/*
 * Toggles underline on StickerTextActivity's current text item and keeps the on/off state in
 * activity.isUnderlined instead of reading it from the item's paint flags. Turning it on goes
 * through apply_format; turning it off edits the flags directly.
 */
package app.editor;

import android.graphics.Paint;
import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;
import tint.ButtonTinter;
import sticker.StickerTextCallback;

public final class UnderlineToggleClickListener implements View.OnClickListener {

    public final StickerTextActivity activity;

    public UnderlineToggleClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StickerTextCallback textItem = StickerTextActivity.currentTextItem;
        // With no current item the tap does nothing, and neither the state nor the icon tint
        // changes.
        if (textItem == null) return;
        if (!activity.isUnderlined) {
            activity.apply_format(v);
            ButtonTinter.tint(activity, R.color.sel_color, activity.binding.underlineIcon);
            activity.isUnderlined = true;
        } else if(activity.isUnderlined) {
            // XOR flips the underline bit, which clears it when it is set: flags 9 (anti-alias 1
            // plus underline 8) become 1.
            textItem.textView.setPaintFlags(textItem.textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
            ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.underlineIcon);
            activity.isUnderlined = false;
        }
    }
}
