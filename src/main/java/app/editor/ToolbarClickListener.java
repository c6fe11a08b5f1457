/*
 * Sticker button handler for StickerAndTextActivity. Each tap first resets the bottom bar and the
 * text option tabs and hides the text option, modify-text and effect panels, so the sticker panel
 * opens with all of those closed.
 */
package app.editor;

import android.view.View;

import util.IconTintHelper;
import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

/**
 * Toggles the sticker panel after closing every other panel and tinting the sticker label as
 * selected.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final StickerAndTextActivity activity;
    public ToolbarClickListener(StickerAndTextActivity activity) {this.activity=activity;}
    @Override
    public void onClick(View v) {
        activity.resetBottomBar();
        activity.resetTextOptionTabs();
        activity.hideTextOptionPanels();
        activity.modifyTextLayout.setVisibility(View.INVISIBLE);
        activity.effectScroll.setVisibility(View.INVISIBLE);
        IconTintHelper.tint(activity, R.color.selected, activity.stickerLabel);

        if (activity.stickerPanel.getVisibility() == View.VISIBLE) {
            activity.stickerPanel.setVisibility(View.INVISIBLE);
            activity.resetBottomBar();
        } else if (activity.stickerPanel.getVisibility() == View.INVISIBLE) {
            activity.stickerPanel.setVisibility(View.VISIBLE);
        }
    }
}
