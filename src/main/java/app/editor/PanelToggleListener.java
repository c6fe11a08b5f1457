package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import sticker.StickerTextCallback;

import ui.IconTintHelper;

/**
 * Toggles the tools panel after hiding the other editor panels, and tints the tools button as
 * selected.
 */
public final class PanelToggleListener implements View.OnClickListener {
    public final StickerAndTextActivity activity;
    public PanelToggleListener(StickerAndTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        StickerTextCallback textItem = StickerAndTextActivity.sTextItem;
        this.activity.resetControls();
        this.activity.bottomLayout.setVisibility(4);
        this.activity.hideStickerControls();
        this.activity.hideTextControls();
        this.activity.editLayout.setVisibility(4);
        IconTintHelper.tint(this.activity, R.color.selected, this.activity.toolsButton);
        // 0 is VISIBLE and 4 is INVISIBLE; a GONE panel is not shown by this toggle.
        if (this.activity.toolsLayout.getVisibility() == 0) {
            this.activity.toolsLayout.setVisibility(4);
            this.activity.resetControls();
        } else if (this.activity.toolsLayout.getVisibility() == 4) {
            this.activity.toolsLayout.setVisibility(0);
        }
    }
}
