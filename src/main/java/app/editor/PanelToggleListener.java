package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import sticker.StickerTextCallback;

import util.IconTintHelper;

/**
 * Toggles the effects panel after hiding the other editor panels, and tints the effect label as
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
        this.activity.resetBottomBar();
        this.activity.stickerPanel.setVisibility(4);
        this.activity.resetTextOptionTabs();
        this.activity.hideTextOptionPanels();
        this.activity.modifyTextLayout.setVisibility(4);
        IconTintHelper.tint(this.activity, R.color.selected, this.activity.effectLabel);
        // 0 is VISIBLE and 4 is INVISIBLE; a GONE panel is not shown by this toggle.
        if (this.activity.effectScroll.getVisibility() == 0) {
            this.activity.effectScroll.setVisibility(4);
            this.activity.resetBottomBar();
        } else if (this.activity.effectScroll.getVisibility() == 4) {
            this.activity.effectScroll.setVisibility(0);
        }
    }
}
