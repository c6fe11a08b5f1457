package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import util.IconTintHelper;

/**
 * Shows the format panel when it is not visible yet.
 */
public final class FilterToggleClickListener implements View.OnClickListener {
    public final StickerAndTextActivity activity;

    public FilterToggleClickListener(StickerAndTextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Visibility is read before hideTextOptionPanels, so clicking while the panel is open
        // leaves it closed.
        int visibility = activity.formatLayout.getVisibility();
        activity.hideTextOptionPanels();
        activity.resetTextOptionTabs();
        if (visibility != View.VISIBLE) {
            IconTintHelper.tint(activity, R.color.sel_color, activity.textLabel1);
            activity.formatLayout.setVisibility(View.VISIBLE);
        }
    }
}
