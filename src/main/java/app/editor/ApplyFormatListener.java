/*
 * Forwards any click on its view straight to the activity's apply_format, passing the clicked view
 * along unchanged.
 */
package app.editor;

import com.dalladex.birdphotoeditor.StickerAndTextActivity;

public final class ApplyFormatListener implements android.view.View.OnClickListener {
    public final StickerAndTextActivity activity;

    public ApplyFormatListener(StickerAndTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.apply_format(v);
    }
}
