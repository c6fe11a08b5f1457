/*
 * Applies the seek bar's progress as shadow width to StickerTextActivity's static currentTextItem,
 * keeping the item's own shadow colour. Nothing happens while no text item is current.
 */
package app.editor;

import android.widget.SeekBar;

import com.dalladex.birdphotoeditor.StickerTextActivity;

public final class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final StickerTextActivity activity;
    public ShadowSeekListener(StickerTextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        if (StickerTextActivity.currentTextItem == null) return;
        StickerTextActivity owner = this.activity;

        owner.shadowWidth = progress;
        System.out.println(progress);
        // The colour is read back from the item first, so only the width changes.
        this.activity.shadowColor = StickerTextActivity.currentTextItem.getShadowColor();
        StickerTextActivity.currentTextItem.applyShadow(this.activity.shadowColor, this.activity.shadowWidth);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar){
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar){
    }
}
