/*
 * Opens the shadow options in StickerTextActivity. It clears the highlight on the chosen colour
 * and shadow colour buttons, closes the overlays and resets the tab colours. When the shadow
 * colour panel was hidden, it then tints the shadow tab and slides both shadow panels up into
 * view.
 */
package app.editor;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;

import tint.ButtonTinter;
import util.TextColorHelper;

/**
 * Shows the shadow panels with a slide-up animation when they are not visible yet.
 */
public final class ToolbarToggleClickListener implements View.OnClickListener {
    public final StickerTextActivity activity;

    public ToolbarToggleClickListener(StickerTextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.colorButton != null) {
            activity.colorButton.setBackgroundResource(0);
        }
        if (activity.shadowColorButton != null) {
            activity.shadowColorButton.setBackgroundResource(0);
        }
        // This is read before hideOverlays runs, so a click on an open panel leaves it closed.
        int visibility = activity.binding.shadowColorPanel.getVisibility();
        activity.hideOverlays();
        activity.resetButtonColors();
        // The panel opens only when it was not already showing.
        if (visibility != View.VISIBLE) {
            ButtonTinter.tint(activity, R.color.sel_color, activity.binding.shadowTabIcon);
            TextColorHelper.applyTextColor(activity, R.color.sel_color, activity.binding.shadowTabLabel);
            activity.binding.shadowSeekPanel.setVisibility(View.VISIBLE);
            // Each panel loads its own bottom_up animation instance.
            activity.binding.shadowSeekPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_up));
            activity.binding.shadowColorPanel.setVisibility(View.VISIBLE);
            activity.binding.shadowColorPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_up));
        }
    }
}
