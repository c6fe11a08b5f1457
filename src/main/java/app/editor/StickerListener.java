/*
 * Callbacks from one StickerView in StickerTextActivity that keep its active sticker and
 * stickerViews list in step. Edit moves the edit state, delete removes the sticker this listener
 * was built with from the list and rootLayout, and top moves a sticker to the end of the list.
 */
package app.editor;

import android.os.Handler;
import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;

import sticker.StickerView;
import tint.ButtonTinter;
import util.TextColorHelper;

/**
 * Handles selecting, deleting and bringing to front a sticker in the
 * sticker/text screen.
 */
public final class StickerListener implements StickerView.StickerActionListener {

    public final StickerTextActivity activity;
    public final StickerView sticker;

    public StickerListener(StickerTextActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public final void onEdit(StickerView stickerView) {
        // The previous active sticker must be non-null; it leaves edit mode before the new one
        // takes it.
        activity.activeSticker.setInEdit(false);
        activity.activeSticker = stickerView;
        activity.activeSticker.setInEdit(true);
    }

    @Override
    public final void onDelete() {
        activity.stickerViews.remove(sticker);
        activity.rootLayout.removeView(sticker);

        activity.stickerScroll.setVisibility(View.INVISIBLE);

        // After 300 ms the sticker icon and label go back to the unselected colour.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.stickerIcon);
                TextColorHelper.applyTextColor(activity, R.color.unsel_color, activity.binding.stickerLabel);
            }
        }, 300L);
    }

    @Override
    public final void onTop(StickerView stickerView) {
        int index = activity.stickerViews.indexOf(stickerView);
        // Example: [a, b, c] with onTop(a) becomes [b, c, a]; only the list order changes here.
        if (index == activity.stickerViews.size() - 1) return;
        StickerView v = (StickerView) activity.stickerViews.remove(index);
        activity.stickerViews.add(activity.stickerViews.size(), v);
    }
}
