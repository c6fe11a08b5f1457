/*
 * Leaves the text editor from the exit dialog's confirm button.
 */
package app.editor;

import com.dalladex.birdphotoeditor.StickerTextActivity;

/**
 * Closes the text editor screen, hiding the exit dialog before finishing.
 */
public final class CloseActivityListener implements android.view.View.OnClickListener {
    public final StickerTextActivity activity;

    public CloseActivityListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.binding.exitLayout.setVisibility(android.view.View.INVISIBLE);
        // Both finish() and the static callSuperBackPressed helper run, in that order, on the same
        // activity.
        activity.finish();
        StickerTextActivity.callSuperBackPressed(activity);
    }
}
