/*
 * Handles the add-text button: every click resets the editor's controls and closes the sticker
 * panel, then toggles the text panel. Opening the panel also builds a new StickerTextCallback with
 * placeholder text and default styling, makes it the static StickerTextActivity.currentTextItem,
 * syncs the activity's seek bars and shadow fields to it, and adds it to the touch layer and the
 * textItems list. Closing the panel only slides it down, so each open creates one more text item.
 */
package app.editor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerTextActivity;

import sticker.StickerTextCallback;
import tint.ButtonTinter;
import util.TextColorHelper;

public final class AddTextListener implements android.view.View.OnClickListener {
    public final StickerTextActivity activity;

    public AddTextListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.hideEditControls();
        activity.resetButtonColors();
        activity.hideOverlays();

        activity.binding.stickerPanel.setVisibility(android.view.View.INVISIBLE);

        // The text panel's own visibility is the toggle state: visible means this click closes it
        // with the bottom_down slide, anything else opens it with bottom_up.
        if (activity.binding.textPanel.getVisibility() == android.view.View.VISIBLE) {
            activity.binding.textPanel.setVisibility(android.view.View.INVISIBLE);
            Animation slideAnimation =
                    AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
            activity.binding.textPanel.startAnimation(slideAnimation);
        } else {
            activity.binding.textPanel.setVisibility(android.view.View.VISIBLE);
            Animation slideAnimation =
                    AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
            activity.binding.textPanel.startAnimation(slideAnimation);

            // The item that was current loses its control handles before the new item replaces it
            // in the static field.
            if (StickerTextActivity.currentTextItem != null) {
                StickerTextActivity.currentTextItem.setControlItemsHidden(true);
            }

            final StickerTextCallback addTextItem =
                    new StickerTextCallback(activity.getApplicationContext());


            // TextInputDialog.showEditor compares against this exact string and empties its input
            // field when it matches, so both must stay identical.
            addTextItem.setText("Double tap to Edit");
            // currentTypeface holds this asset font only until it is reassigned to
            // Typeface.DEFAULT further down.
            activity.currentTypeface = Typeface.createFromAsset(
                    activity.getAssets(), "fonts/BELL.TTF");
            addTextItem.applyTypeface(activity.currentTypeface, Typeface.NORMAL);
            addTextItem.setTextColor(Color.BLACK);
            addTextItem.applyShadow(Color.WHITE, 0);
            addTextItem.setTextSize(24f);
            // Setting FontColor to normal Black
            addTextItem.applyTypeface(activity.currentTypeface, Typeface.NORMAL);
            addTextItem.setTextColor(Color.BLACK);

            StickerTextActivity.currentTextItem = addTextItem;
            activity.binding.textSizeSeekBar.setProgress(0);

            // Copying the item's shadow colour and width keeps the activity's shadow state in step
            // with the new item; shadowSeekBar is reset to 0 to match the width 0 given above.
            activity.shadowColor = addTextItem.getShadowColor();
            activity.shadowWidth = addTextItem.getShadowWidth();
            // Setting ShadowWidth to Zero
            activity.binding.shadowSeekBar.setProgress(0);
            // Setting FontType to Normal i.e Default
            activity.currentTypeface = Typeface.DEFAULT;
            addTextItem.applyTypeface(activity.currentTypeface, Typeface.NORMAL);
            // Setting FontColor to normal Black
            addTextItem.setTextColor(Color.BLACK);
            activity.shadowColor = addTextItem.getShadowColor();
            activity.shadowWidth = addTextItem.getShadowWidth();
            activity.binding.textSizeSeekBar.setProgress(0);
            activity.updateTextOptionColors();
            addTextItem.setOperationListener(new StickerEditCallback(activity, addTextItem));
            // A 300 by 300 pixel box centred in touchLayer.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300, 300);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.binding.touchLayer.addView(addTextItem,
                    layoutParams);
            // Adding this text item to the list of active text items
            activity.textItems.add(addTextItem);
            TextColorHelper.applyTextColor(activity, R.color.sel_color, activity.binding.addTextLabel);
            ButtonTinter.applyTint(activity, R.color.sel_color, activity.binding.addTextIcon);

        }
    }
}
