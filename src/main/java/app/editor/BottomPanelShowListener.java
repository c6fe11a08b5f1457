/*
 * Click handler that reads the font panel's visibility before StickerTextActivity.hideOverlays and
 * resetButtonColors run, then shows the panel only if it was hidden. A tap on a panel that was
 * already open therefore runs only the resets.
 */
package app.editor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;

import util.TextColorHelper;
import tint.ButtonTinter;

/**
 * Toggles the font panel: a tap on a hidden panel highlights its button and label and slides it
 * up.
 */
public final class BottomPanelShowListener implements View.OnClickListener{
    public final StickerTextActivity activity;

    public BottomPanelShowListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StickerTextActivity a = this.activity;

        // Read before hideOverlays and resetButtonColors change the screen, so the toggle reflects
        // the state at the moment of the tap.
        boolean visible = a.binding.fontPanel.getVisibility() == View.VISIBLE;
        a.hideOverlays();
        a.resetButtonColors();

        if (!visible) {
            ButtonTinter.tint(a, R.color.sel_color, a.binding.fontTabIcon);
            TextColorHelper.setTextColor(a, R.color.sel_color, a.binding.fontTabLabel);

            a.binding.fontPanel.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(a, R.anim.bottom_up);
            a.binding.fontPanel.startAnimation(animation);
        }
    }
}
