/*
 * Clears StickerTextActivity's text-editing state whenever the canvas is touched: edit controls
 * and overlays are hidden, button colours reset, the text and sticker panels hidden, and the
 * add-text icon and label tinted unselected.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import util.TextColorHelper;
import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;
import tint.ButtonTinter;

public final class CanvasTouchListener implements View.OnTouchListener {
    public final StickerTextActivity activity;

    public CanvasTouchListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.hideEditControls();
        activity.resetButtonColors();
        activity.hideOverlays();
        activity.binding.textPanel.setVisibility(View.INVISIBLE);
        activity.binding.stickerPanel.setVisibility(View.INVISIBLE);
        ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.addTextIcon);
        TextColorHelper.applyColor(activity, R.color.unsel_color, activity.binding.addTextLabel);
        // Returning false leaves the touch unconsumed, so the view's own handling still receives
        // it; the reset therefore runs again for each event of a gesture.
        return false;
    }
}
