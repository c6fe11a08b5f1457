/*
 * Handles the actions of one text sticker in StickerTextActivity; each instance is bound to the
 * sticker it was built with. Starting an edit makes that sticker the static currentTextItem, which
 * the alignment, underline and size listeners then act on, and brings the panel, dialog, tints and
 * size bar in line with it. The other actions reorder textItems, take the sticker out of the touch
 * layer, or open the text dialog.
 */
package app.editor;

import android.view.View;
import android.view.animation.AnimationUtils;

import util.TextColorHelper;
import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;
import tint.ButtonTinter;
import sticker.StickerTextCallback;

public final class StickerEditCallback implements StickerTextCallback.StickerActionListener {
    public final StickerTextActivity activity;
    public final StickerTextCallback sticker;

    public StickerEditCallback(StickerTextActivity activity, StickerTextCallback sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onEditStart() {
        // The previously active sticker leaves edit mode first; activeSticker itself is not
        // reassigned in this method.
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }
        activity.hideEditControls();
        activity.hideOverlays();
        activity.resetButtonColors();
        activity.binding.textPanel.setVisibility(View.VISIBLE);
        StickerTextActivity.currentTextItem = sticker;
        activity.currentTypeface = sticker.getTypefaceFonts();
        // showEditor loads this sticker into the text dialog, without the show call that
        // onShowMenu adds.
        activity.textInputDialog.showEditor(sticker);
        ButtonTinter.tint(activity, R.color.sel_color, activity.binding.addTextIcon);
        TextColorHelper.applyColor(activity, R.color.sel_color, activity.binding.addTextLabel);
        activity.binding.textPanel.setVisibility(View.VISIBLE);
        StickerTextActivity.currentTextItem.setControlItemsHidden(false);

        activity.updateTextOptionColors();

        // The size is cut down to an int for the bar; the bar's listener leaves the item's size as
        // it is.
        activity.binding.textSizeSeekBar.setProgress((int) StickerTextActivity.currentTextItem.getTextSize());
        activity.binding.stickerPanel.setVisibility(View.INVISIBLE);

    }

    @Override
    public void moveToFront() {
        int index = activity.textItems.indexOf(sticker);
        // If the sticker is already the last entry of textItems, nothing moves.
        if (index == activity.textItems.size() - 1) return;
        StickerTextCallback item = (StickerTextCallback) activity.textItems.remove(index);
        // Appending at size() moves the item to the end, so [a, b, c] with b becomes [a, c, b];
        // this method changes only the list order.
        activity.textItems.add(activity.textItems.size(), item);
    }

    @Override
    public void onRemove() {
        activity.hideOverlays();
        activity.hideEditControls();
        // The sticker leaves the container but stays in textItems.
        activity.binding.touchLayer.removeView(sticker);
        ButtonTinter.tint(activity, R.color.unsel_color, activity.binding.addTextIcon);
        TextColorHelper.applyColor(activity, R.color.unsel_color, activity.binding.addTextLabel);
        activity.binding.textPanel.setVisibility(View.INVISIBLE);
        // The slide-down animation plays on the panel that was just made invisible.
        activity.binding.textPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_down));
        activity.updateTextOptionColors();

    }

    @Override
    public void onShowMenu() {
        activity.textInputDialog.showEditor(sticker);
        activity.textInputDialog.show();
    }


}
