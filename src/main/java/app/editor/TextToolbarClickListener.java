package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import util.IconTintHelper;

/**
 * Shows the text options panel when it is not visible yet.
 */
public final class TextToolbarClickListener implements View.OnClickListener {
    public final StickerAndTextActivity activity;

    public TextToolbarClickListener(StickerAndTextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.colorButton != null) {
            activity.colorButton.setBackgroundResource(0);
        }
        if (activity.shadowColorButton != null) {
            activity.shadowColorButton.setBackgroundResource(0);
        }
        // Visibility is read before hideOverlays, so clicking while the panel is open leaves it
        // closed.
        int visibility = activity.textOptionsLayout.getVisibility();
        activity.hideOverlays();
        activity.resetButtonColors();
        if (visibility != 0) {
            IconTintHelper.tint(activity, R.color.sel_color, activity.textIcon);
            activity.textOptionsContainer.setVisibility(0);
            activity.textOptionsLayout.setVisibility(0);
        }
    }
}
