/*
 * Touch listener for the sticker area that resets the bottom bar and text option tabs, hides the
 * text option panels, the modify-text layout and the sticker panel, and untints the add-text
 * label.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import util.IconTintHelper;

/**
 * Closes open panels and edit controls when the sticker area is touched.
 */
public final class StickerTouchListener implements View.OnTouchListener {

    public final StickerAndTextActivity activity;

    public StickerTouchListener(StickerAndTextActivity activity) { this.activity = activity; }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.resetBottomBar();
        activity.resetTextOptionTabs();
        activity.hideTextOptionPanels();

        activity.modifyTextLayout.setVisibility(View.INVISIBLE);
        activity.stickerPanel.setVisibility(View.INVISIBLE);
        IconTintHelper.tint(activity, R.color.unsel_color, activity.addTextLabel);
        // Returning false leaves the touch unconsumed, so the view still receives it.
        return false;
    }
}
