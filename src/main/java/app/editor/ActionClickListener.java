/*
 * Handles clicks that open or close the background panel of the StickerAndTextActivity passed as
 * target. Before toggling, it resets the bottom bar and text option tabs and hides the effect,
 * sticker, text option and modify-text panels. It then sets currentBgName to "bg" and posts a
 * BackgroundListSetupTask to the UI thread. Kinds other than 0 do nothing.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.BackgroundListSetupTask;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

/**
 * Toggles the background panel of a StickerAndTextActivity; kind 0 is the only action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                // target must be a StickerAndTextActivity for kind 0, or the cast throws.
                StickerAndTextActivity activity = (StickerAndTextActivity)target;
                activity.resetBottomBar();
                // The other panels are hidden before the background panel is toggled.
                activity.effectScroll.setVisibility(View.INVISIBLE);
                activity.stickerPanel.setVisibility(View.INVISIBLE);
                activity.resetTextOptionTabs();
                activity.hideTextOptionPanels();
                activity.modifyTextLayout.setVisibility(View.INVISIBLE);
                activity.currentBgName = "bg";
                activity.runOnUiThread(new BackgroundListSetupTask(activity));
                // A visible panel is hidden and the bottom bar is reset again, an invisible one is
                // shown, and a GONE panel stays gone.
                if(activity.bgPanel.getVisibility() == View.VISIBLE) {
                    activity.bgPanel.setVisibility(View.INVISIBLE);
                    activity.resetBottomBar();
                }
                else if(activity.bgPanel.getVisibility() == View.INVISIBLE) {
                    activity.bgPanel.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
