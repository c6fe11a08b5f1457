package app.editor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;

import util.TextColorHelper;
import tint.ButtonTinter;

/**
 * Toggles the text size panel, which opens only once a text item exists.
 */
public final class TextPanelShowListener implements View.OnClickListener{
    public final StickerTextActivity activity;

    public TextPanelShowListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StickerTextActivity a = this.activity;

        // Read before the reset calls below, so the toggle acts on the state the user tapped.
        boolean visible = a.binding.textSizePanel.getVisibility() == View.VISIBLE;
        a.hideOverlays();
        a.resetButtonColors();

        if (!visible) {
            ButtonTinter.tint(a, R.color.sel_color, a.binding.sizeTabIcon);
            TextColorHelper.setTextColor(a, R.color.sel_color, a.binding.sizeTabLabel);

            // The button is highlighted even without a text item. The panel then stays hidden and
            // a short toast asks for text.
            if (StickerTextActivity.currentTextItem == null) {
                Toast.makeText(a.getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
            } else {
                a.binding.textSizePanel.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(a, R.anim.bottom_up);
                a.binding.textSizePanel.startAnimation(animation);
            }
        }
    }
}
