package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import util.IconTintHelper;

/**
 * Shows the colour panel when it is not visible yet.
 */
public final class ToggleVisibilityClickListener2 implements View.OnClickListener {
    public final StickerAndTextActivity activity;

    public ToggleVisibilityClickListener2(StickerAndTextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Visibility is read before hideTextOptionPanels, so clicking while the panel is open
        // leaves it closed.
        int visibility = activity.colorScroll.getVisibility();
        activity.hideTextOptionPanels();
        activity.resetTextOptionTabs();
        if (visibility != View.VISIBLE) {
            IconTintHelper.tint(activity, R.color.sel_color, activity.textLabel2);
            activity.colorScroll.setVisibility(View.VISIBLE);
        }
    }
}
