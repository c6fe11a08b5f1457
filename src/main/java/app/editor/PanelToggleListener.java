package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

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
        this.activity.resetBottomBar();
        this.activity.stickerPanel.setVisibility(View.INVISIBLE);
        this.activity.resetTextOptionTabs();
        this.activity.hideTextOptionPanels();
        this.activity.modifyTextLayout.setVisibility(View.INVISIBLE);
        IconTintHelper.tint(this.activity, R.color.selected, this.activity.effectLabel);
        // A GONE panel is not shown by this toggle.
        if (this.activity.effectScroll.getVisibility() == View.VISIBLE) {
            this.activity.effectScroll.setVisibility(View.INVISIBLE);
            this.activity.resetBottomBar();
        } else if (this.activity.effectScroll.getVisibility() == View.INVISIBLE) {
            this.activity.effectScroll.setVisibility(View.VISIBLE);
        }
    }
}
