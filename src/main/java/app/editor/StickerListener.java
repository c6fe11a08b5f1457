package app.editor;

import android.content.Context;
import android.os.Handler;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;

import sticker.StickerTextCallback;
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
        // The previous sticker leaves edit mode before the new one takes it, so only one sticker
        // is in edit mode at a time.
        activity.editController.setInEdit(false);
        activity.editController = stickerView;
        activity.editController.setInEdit(true);
    }

    @Override
    public final void onDelete() {
        // The sticker is removed from both the list and the layout, keeping the two in step.
        activity.unusedViews.remove(sticker);
        activity.rootLayout.removeView(sticker);

        activity.stickerScroll.setVisibility(4);
        StickerTextCallback textItem = StickerTextActivity.currentTextItem;

        // The icon is reset after 300 ms, giving other touch handling time to run first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ButtonTinter.tint((Context) activity, R.color.unsel_color, activity.binding.textPanelIcon);
                TextColorHelper.applyTextColor((Context) activity, R.color.unsel_color, activity.binding.textPanelLabel);
            }
        }, 300L);
    }

    @Override
    public final void onTop(StickerView stickerView) {
        // Moves the sticker to the end of the list; when it is already last, the list is left
        // unchanged.
        int index = activity.unusedViews.indexOf(stickerView);
        if (index == activity.unusedViews.size() - 1) return;
        StickerView v = (StickerView) activity.unusedViews.remove(index);
        activity.unusedViews.add(activity.unusedViews.size(), v);
    }
}
