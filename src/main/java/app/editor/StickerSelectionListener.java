package app.editor;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import sticker.StickerOverlay;
import sticker.StickerTextCallback;
import util.IconTintHelper;

/**
 * Handles selection, z-order, deletion and options for one text sticker in the sticker screen.
 */
public final class StickerSelectionListener implements StickerOverlay.StickerActionListener {
    public final StickerAndTextActivity activity;
    public final StickerTextCallback sticker;

    public StickerSelectionListener(StickerAndTextActivity activity, StickerTextCallback sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onSelect() {
        if (activity.currentStickerView != null) {
            activity.currentStickerView.setInEdit(false);
        }
        activity.hideStickerPanels();
        activity.hideTextPanels();
        activity.resetToolColors();

        // Shown twice in this method; the second call has no further effect.
        activity.textEditPanel.setVisibility(android.view.View.VISIBLE);
        // Shared static selection that the format listeners act on.
        StickerAndTextActivity.sTextItem = sticker;
        activity.fontType = sticker.getFontType();
        activity.textInputDialog.showEditor(sticker);

        IconTintHelper.applyTint(activity, R.color.sel_color, activity.textIcon);
        activity.textEditPanel.setVisibility(android.view.View.VISIBLE);
        StickerAndTextActivity.sTextItem.setControlItemsHidden(false);
        activity.refreshTextOptions();
        activity.textSizeSeekBar.setProgress((int) StickerAndTextActivity.sTextItem.getTextSize());
        activity.bottomPanel.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    public void bringToFront() {
        // Already last in the list means already on top, so nothing changes.
        int currentIndex = activity.viewList.indexOf(sticker);
        if (currentIndex == activity.viewList.size() - 1) {
            return;
        }

        // Moves the sticker to the end of the list; only the list changes here, not the drawing
        // order.
        StickerTextCallback lastView = (StickerTextCallback) activity.viewList.remove(currentIndex);
        activity.viewList.add(activity.viewList.size(), lastView);
    }

    @Override
    public void onDelete() {
        activity.hideTextPanels();
        activity.hideStickerPanels();

        // Only removes the view; sTextItem may still point at the deleted sticker.
        StickerAndTextActivity.sImageLayout.removeView(sticker);
        IconTintHelper.applyTint(activity, R.color.unsel_color, activity.textIcon);
        activity.textEditPanel.setVisibility(android.view.View.INVISIBLE);
        activity.refreshTextOptions();
    }

    @Override
    public void showOptions() {
        activity.textInputDialog.showEditor(sticker);
        // showEditor only fills the fields, so show() is needed to display the dialog.
        activity.textInputDialog.show();
    }
}
