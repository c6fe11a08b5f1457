package app.editor;

import com.dalladex.birdphotoeditor.StickerTextActivity;

/**
 * Hides the exit dialog without leaving the screen; INVISIBLE keeps its layout space.
 */
public final class HideEditViewListener implements android.view.View.OnClickListener {
    public final StickerTextActivity activity;

    public HideEditViewListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.binding.exitLayout.setVisibility(android.view.View.INVISIBLE);
    }
}
