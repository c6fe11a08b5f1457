package app.editor;

import android.widget.SeekBar;

import com.dalladex.birdphotoeditor.StickerTextActivity;

/**
 * Pushes seek bar progress straight into the selected text item's size, and keeps the last value
 * on the activity for later reads.
 */
public final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerTextActivity activity;

    public TextSizeSeekListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no text item selected, moving the bar changes nothing; nor does a progress set by
        // code, which only shows the item's size.
        if (!fromUser || StickerTextActivity.currentTextItem == null) return;
        activity.defaultTextSize = progress;
        System.out.println(progress);
        StickerTextActivity.currentTextItem.setTextSize(activity.defaultTextSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (StickerTextActivity.currentTextItem == null) return;
        // Snaps the bar back to the stored size once the drag ends.
        seekBar.setProgress(activity.defaultTextSize);
    }
}
