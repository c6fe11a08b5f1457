/*
 * Connects one text sticker's action callbacks to StickerAndTextActivity. Starting an edit resets
 * the activity's panels and tabs, opens modifyTextLayout, makes this sticker the static sTextItem,
 * loads it into textInputDialog and syncs the typeface, format buttons and text-size seek bar from
 * it. Removing the sticker takes it off sImageLayout and closes those controls.
 */
package app.editor;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import sticker.StickerTextCallback;
import util.IconTintHelper;

public final class StickerSelectionListener implements StickerTextCallback.StickerActionListener {
    public final StickerAndTextActivity activity;
    public final StickerTextCallback sticker;

    public StickerSelectionListener(StickerAndTextActivity activity, StickerTextCallback sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onEditStart() {
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }
        activity.resetBottomBar();
        activity.hideTextOptionPanels();
        activity.resetTextOptionTabs();

        activity.modifyTextLayout.setVisibility(android.view.View.VISIBLE);
        // sTextItem is static and read by format listeners such as UnderlineToggleListener, so
        // from here on their changes apply to this sticker.
        StickerAndTextActivity.sTextItem = sticker;
        activity.currentTypeface = sticker.getTypefaceFonts();
        activity.textInputDialog.showEditor(sticker);

        IconTintHelper.applyTint(activity, R.color.sel_color, activity.addTextLabel);
        activity.modifyTextLayout.setVisibility(android.view.View.VISIBLE);
        StickerAndTextActivity.sTextItem.setControlItemsHidden(false);
        activity.updateFormatButtons();
        // Text size is truncated to the seek bar's int progress, for example 24.7 becomes 24.
        activity.textSizeSeekBar.setProgress((int) StickerAndTextActivity.sTextItem.getTextSize());
        activity.stickerPanel.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    public void moveToFront() {
        // Only the order of textViews changes: if the sticker is already last nothing happens,
        // otherwise it moves to the end, so [a, b, c] with sticker a becomes [b, c, a]. The
        // sticker must be in the list whenever the list is not empty.
        int currentIndex = activity.textViews.indexOf(sticker);
        if (currentIndex == activity.textViews.size() - 1) {
            return;
        }

        StickerTextCallback lastView = (StickerTextCallback) activity.textViews.remove(currentIndex);
        activity.textViews.add(activity.textViews.size(), lastView);
    }

    @Override
    public void onRemove() {
        activity.hideTextOptionPanels();
        activity.resetBottomBar();

        StickerAndTextActivity.sImageLayout.removeView(sticker);
        IconTintHelper.applyTint(activity, R.color.unsel_color, activity.addTextLabel);
        activity.modifyTextLayout.setVisibility(android.view.View.INVISIBLE);
        activity.updateFormatButtons();
    }

    @Override
    public void onShowMenu() {
        // Unlike onEditStart, this also calls show(), so the dialog opens with the sticker's text
        // already loaded.
        activity.textInputDialog.showEditor(sticker);
        activity.textInputDialog.show();
    }
}
