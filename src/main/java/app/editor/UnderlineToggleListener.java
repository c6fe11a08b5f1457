/*
 * Toggles underline on the shared text item, tracking the on or off state in activity.isUnderlined
 * rather than reading the item's paint flags.
 */
package app.editor;

import android.graphics.Paint;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

public final class UnderlineToggleListener implements android.view.View.OnClickListener {
    public final StickerAndTextActivity activity;

    public UnderlineToggleListener(StickerAndTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        // With no shared text item, nothing changes, including isUnderlined.
        if (StickerAndTextActivity.sTextItem == null) {
            return;
        }
        if (!activity.isUnderlined) {
            // Turning underline on goes through apply_format with the clicked view. Turning it off
            // XORs UNDERLINE_TEXT_FLAG on the item's text view directly, which flips that one bit.
            activity.apply_format(v);
            activity.underlineBtn.setColorFilter(activity.getResources().getColor(R.color.sel_color));
            activity.isUnderlined = true;
        } else if (activity.isUnderlined) {
            StickerAndTextActivity.sTextItem.textView.setPaintFlags(StickerAndTextActivity.sTextItem.textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
            activity.underlineBtn.setColorFilter(activity.getResources().getColor(R.color.transparency_color));
            activity.isUnderlined = false;
        }
    }
}
