/*
 * Follows the same reset-then-toggle flow as AddTextListener but for the sticker panel; opening it
 * creates no item and plays no animation.
 */
package app.editor;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;

import tint.ButtonTinter;
import util.TextColorHelper;

/**
 * Toggles the sticker panel; the text panel and other overlays are always closed first.
 */
public final class ToggleTextPanelListener implements android.view.View.OnClickListener {
    public final StickerTextActivity activity;

    public ToggleTextPanelListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.hideEditControls();
        activity.resetButtonColors();
        activity.hideOverlays();

        activity.binding.textPanel.setVisibility(android.view.View.INVISIBLE);

        // The sticker panel's visibility is the toggle state. Closing it leaves the icon and label
        // in the colours resetButtonColors gave them, while opening tints both with sel_color.
        if (activity.binding.stickerPanel.getVisibility() == android.view.View.VISIBLE) {
            activity.binding.stickerPanel.setVisibility(android.view.View.INVISIBLE);
        } else {
            activity.binding.stickerPanel.setVisibility(android.view.View.VISIBLE);
            ButtonTinter.applyTint(activity, R.color.sel_color, activity.binding.stickerIcon);
            TextColorHelper.applyTextColor(activity, R.color.sel_color, activity.binding.stickerLabel);

        }
    }
}
