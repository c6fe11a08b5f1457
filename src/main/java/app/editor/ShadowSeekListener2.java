/*
 * Sets the shadow width of StickerAndTextActivity's selected text item from a seek bar, keeping
 * the item's current shadow colour.
 */
package app.editor;

import android.widget.SeekBar;

import com.dalladex.birdphotoeditor.StickerAndTextActivity;

public final class ShadowSeekListener2 implements SeekBar.OnSeekBarChangeListener {

    public final StickerAndTextActivity activity;

    public ShadowSeekListener2(StickerAndTextActivity activity) {this.activity = activity;}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Unlike the size listener, this one does not check fromUser, so a progress set by code
        // also reapplies the shadow.
        if (StickerAndTextActivity.sTextItem == null) return;
        activity.shadowWidth = progress;
        System.out.println(progress);
        // The colour is read again from the item on every change, so only the width changes:
        // progress 6 calls applyShadow(itemColour, 6).
        activity.shadowColor = StickerAndTextActivity.sTextItem.getShadowColor();
        StickerAndTextActivity.sTextItem.applyShadow(activity.shadowColor, activity.shadowWidth);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
