package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import util.IconTintHelper;

/**
 * Shows the shadow panel when it is not visible yet.
 */
public final class TextToolbarClickListener implements View.OnClickListener {
    public final StickerAndTextActivity activity;

    public TextToolbarClickListener(StickerAndTextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.colorSelectedBtn != null) {
            activity.colorSelectedBtn.setBackgroundResource(0);
        }
        if (activity.shadowSelectedBtn != null) {
            activity.shadowSelectedBtn.setBackgroundResource(0);
        }
        // Visibility is read before hideTextOptionPanels, so clicking while the panel is open
        // leaves it closed.
        int visibility = activity.shadowColorScroll.getVisibility();
        activity.hideTextOptionPanels();
        activity.resetTextOptionTabs();
        if (visibility != View.VISIBLE) {
            IconTintHelper.tint(activity, R.color.sel_color, activity.textLabel5);
            activity.shadowSeekLayout.setVisibility(View.VISIBLE);
            activity.shadowColorScroll.setVisibility(View.VISIBLE);
        }
    }
}
