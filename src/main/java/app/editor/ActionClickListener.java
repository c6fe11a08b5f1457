package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.BackgroundListSetupTask;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import sticker.StickerTextCallback;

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
        int kind = this.kind;
        Object obj = this.target;
        switch(kind) {
            case 0: {
                // target must be a StickerAndTextActivity for kind 0, or the cast throws
                // ClassCastException.
                StickerAndTextActivity activity = (StickerAndTextActivity)obj;
                StickerTextCallback textItem = StickerAndTextActivity.sTextItem;
                activity.resetBottomBar();
                // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE; the other panels are
                // hidden before the background panel is toggled.
                activity.effectScroll.setVisibility(4);
                activity.stickerPanel.setVisibility(4);
                activity.resetTextOptionTabs();
                activity.hideTextOptionPanels();
                activity.modifyTextLayout.setVisibility(4);
                activity.currentBgName = "bg";
                activity.runOnUiThread(new BackgroundListSetupTask(activity));
                if(activity.bgPanel.getVisibility() == 0) {
                    activity.bgPanel.setVisibility(4);
                    activity.resetBottomBar();
                }
                else if(activity.bgPanel.getVisibility() == 4) {
                    activity.bgPanel.setVisibility(0);
                }
                break;
            }
        }
    }
}
