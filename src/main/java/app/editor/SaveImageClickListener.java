/*
 * Starts a save from StickerAndTextActivity: it closes every panel, tints the save label, takes
 * the active sticker and the selected text item out of edit mode, shows a progress dialog, and
 * posts SaveAndShareTask to uiHandler one second later.
 */
package app.editor;

import android.app.ProgressDialog;
import android.view.View;

import util.IconTintHelper;
import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;
import sticker.StickerTextCallback;

public final class SaveImageClickListener implements View.OnClickListener {

    public final StickerAndTextActivity activity;

    public SaveImageClickListener(StickerAndTextActivity activity) {this.activity = activity;}


    @Override
    public void onClick(View v) {
        activity.resetBottomBar();
        activity.stickerPanel.setVisibility(View.INVISIBLE);
        activity.effectScroll.setVisibility(View.INVISIBLE);
        activity.resetTextOptionTabs();
        activity.hideTextOptionPanels();
        activity.modifyTextLayout.setVisibility(View.INVISIBLE);
        IconTintHelper.tint(activity, R.color.selected,  activity.saveLabel);

        // The sticker's edit state and the text item's control items are switched off here, so
        // they are already off when the task draws the layout.
        if(activity.activeSticker != null){
            activity.activeSticker.setInEdit(false);
        }
        StickerTextCallback overlay = StickerAndTextActivity.sTextItem;
        if (overlay != null) {
            overlay.setControlItemsHidden(true);
        }
        activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is Saving");
        // The 1000 ms delay gives the hidden panels and the dialog time to take effect before the
        // task runs; the task dismisses progressDialog when it ends.
        activity.uiHandler.postDelayed(new SaveAndShareTask(activity), 1000);

    }
}
