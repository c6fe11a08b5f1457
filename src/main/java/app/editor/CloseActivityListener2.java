/*
 * Click handler that finishes StickerAndTextActivity and then hides its dialogBoxLayout; finish
 * only schedules teardown, so the view change still runs.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.StickerAndTextActivity;

public final class CloseActivityListener2 implements View.OnClickListener {
    public final StickerAndTextActivity activity;

    public CloseActivityListener2(StickerAndTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StickerAndTextActivity a = this.activity;

        a.finish();
        a.dialogBoxLayout.setVisibility(View.INVISIBLE);
    }
}
