/*
 * Callbacks from one StickerView in StickerAndTextActivity that keep its active sticker and
 * stickerViews list in step: edit moves the edit state, delete removes the listener's own sticker,
 * and top moves a sticker to the list's end.
 */
package app.editor;

import android.os.Handler;
import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import sticker.StickerView;
import util.IconTintHelper;

/**
 * Handles selecting, deleting and bringing to front a sticker in the
 * sticker-and-text screen.
 */
public final class StickerAndTextListener implements StickerView.StickerActionListener {
    public final StickerAndTextActivity activity;
    public final StickerView sticker;

    public StickerAndTextListener(StickerAndTextActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public final void onEdit(StickerView stickerView) {
        // activeSticker must already be set; it leaves edit mode before the new sticker enters it.
        activity.activeSticker.setInEdit(false);
        activity.activeSticker = stickerView;
        activity.activeSticker.setInEdit(true);
    }

    @Override
    public final void onDelete() {
        // The sticker captured in the constructor is removed, not an argument, so each sticker
        // needs its own listener.
        activity.stickerViews.remove(sticker);
        StickerAndTextActivity.sImageLayout.removeView(sticker);
        activity.stickerPanel.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                IconTintHelper.tint(activity, R.color.unsel_color, activity.stickerLabel);
            }
        }, 300L);
    }

    @Override
    public final void onTop(StickerView stickerView) {
        int index = activity.stickerViews.indexOf(stickerView);
        // Example: [a, b, c] with onTop(a) becomes [b, c, a]; onTop(c) returns at once.
        if (index == activity.stickerViews.size() - 1) {
            return;
        }
        StickerView v = (StickerView) activity.stickerViews.remove(index);
        activity.stickerViews.add(activity.stickerViews.size(), v);
    }
}
