/*
 * Click handler that only hides the activity's dialogBoxLayout and leaves the activity open,
 * unlike CloseActivityListener2, which also calls finish.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.StickerAndTextActivity;

public final class HideViewListener implements View.OnClickListener {
    public final StickerAndTextActivity activity;

    public HideViewListener(StickerAndTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The overlay is hidden but keeps its layout space.
        this.activity.dialogBoxLayout.setVisibility(View.INVISIBLE);
    }
}
