/*
 * Drives the text size of StickerAndTextActivity's selected text item from a seek bar, writing
 * each new size to both the item and activity.defaultTextSize.
 */
package app.editor;

import android.widget.SeekBar;

import com.dalladex.birdphotoeditor.StickerAndTextActivity;

public final class ActiveTextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerAndTextActivity activity;

    public ActiveTextSizeSeekListener(StickerAndTextActivity activity) {this.activity = activity;}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code is ignored, and so is any move while no item is selected, so only a
        // user's drag resizes the text.
        if (!fromUser || StickerAndTextActivity.sTextItem == null) return;
        activity.defaultTextSize = progress;
        System.out.println(progress);
        StickerAndTextActivity.sTextItem.setTextSize(activity.defaultTextSize);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (StickerAndTextActivity.sTextItem == null) return;
        // On release the bar snaps to defaultTextSize, which is the last size a drag applied.
        seekBar.setProgress(activity.defaultTextSize);

    }
}
