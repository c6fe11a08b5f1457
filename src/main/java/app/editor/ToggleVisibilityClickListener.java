package app.editor;

import android.view.View;
import android.widget.Toast;

import util.IconTintHelper;
import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

/**
 * Toggles the text size panel. A tap while it is open only closes it.
 */
public final class ToggleVisibilityClickListener implements View.OnClickListener {
    public final StickerAndTextActivity activity;

    public ToggleVisibilityClickListener(StickerAndTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is read before hideTextOptionPanels, because that call changes it.
        int visibility = activity.textSizeSeekLayout.getVisibility();
        activity.hideTextOptionPanels();
        activity.resetTextOptionTabs();
        if (visibility == View.VISIBLE) {
            return;
        }
        IconTintHelper.tint(activity, R.color.sel_color, activity.textLabel4);
        // The button is tinted even when no text exists, so the user sees a toast in place of the
        // panel.
        if(StickerAndTextActivity.sTextItem == null) {
            Toast.makeText(activity.getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.textSizeSeekLayout.setVisibility(View.VISIBLE);
    }
}
