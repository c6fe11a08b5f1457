/*
 * Forwards each tap to StickerTextActivity.apply_format, passing the tapped view unchanged, with
 * no tinting or other state change.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.StickerTextActivity;

public final class ApplyFormatClickListener implements View.OnClickListener {

    public final StickerTextActivity activity;

    public ApplyFormatClickListener(StickerTextActivity activity) {this.activity = activity;}


    @Override
    public void onClick(View v) {
        activity.apply_format(v);
    }
}
