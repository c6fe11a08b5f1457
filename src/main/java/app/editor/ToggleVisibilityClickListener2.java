package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import util.IconTintHelper;

/**
 * Shows the layer panel when it is not visible yet.
 */
public final class ToggleVisibilityClickListener2 implements View.OnClickListener {
    public final StickerAndTextActivity activity;

    public ToggleVisibilityClickListener2(StickerAndTextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Visibility is read before hideOverlays, so clicking while the panel is open leaves it
        // closed.
        int layerLayout = activity.layerLayout.getVisibility();
        activity.hideOverlays();
        activity.resetButtonColors();
        if (layerLayout != 0) {
            IconTintHelper.tint(activity, R.color.sel_color, activity.layerIcon);
            activity.layerLayout.setVisibility(0);
        }
    }
}
