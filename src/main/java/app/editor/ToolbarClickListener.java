package app.editor;

import android.view.View;

import util.IconTintHelper;
import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;
import sticker.StickerTextCallback;

/**
 * Toggles the toolbar panel after closing every other panel and tinting the toolbar button as
 * selected.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final StickerAndTextActivity activity;
    public ToolbarClickListener(StickerAndTextActivity activity) {this.activity=activity;}
    @Override
    public void onClick(View v) {
        StickerTextCallback t = StickerAndTextActivity.sTextItem;
        activity.hidePanels();
        activity.resetToolColors();
        activity.hideTextPanels();
        activity.optionsLayout.setVisibility(View.INVISIBLE);
        activity.extraLayout.setVisibility(View.INVISIBLE);
        IconTintHelper.tint(activity, R.color.selected, activity.toolbarButton);

        // A panel in the GONE state matches neither branch, so its visibility stays as it is.
        if (activity.toolbarPanel.getVisibility() == View.VISIBLE) {
            activity.toolbarPanel.setVisibility(View.INVISIBLE);
            activity.hidePanels();
        } else if (activity.toolbarPanel.getVisibility() == View.INVISIBLE) {
            activity.toolbarPanel.setVisibility(View.VISIBLE);
        }
    }
}
