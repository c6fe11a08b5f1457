package app.editor;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.dalladex.birdphotoeditor.BackgroundRunnable;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import sticker.StickerTextCallback;

import widget.PasswordFieldHolder;

/**
 * One click listener shared by two actions, selected by kind: 0 toggles the background panel of a
 * StickerAndTextActivity, and any other value toggles password masking on a PasswordFieldHolder.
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
                activity.resetControls();
                // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE; the other panels are
                // hidden before the background panel is toggled.
                activity.toolsLayout.setVisibility(4);
                activity.bottomLayout.setVisibility(4);
                activity.hideStickerControls();
                activity.hideTextControls();
                activity.editLayout.setVisibility(4);
                activity.selectedMode = "bg";
                activity.runOnUiThread(new BackgroundRunnable(activity));
                if(activity.backgroundLayout.getVisibility() == 0) {
                    activity.backgroundLayout.setVisibility(4);
                    activity.resetControls();
                }
                else if(activity.backgroundLayout.getVisibility() == 4) {
                    activity.backgroundLayout.setVisibility(0);
                }
                break;
            }
            default: {
                PasswordFieldHolder holder = (PasswordFieldHolder)obj;
                TextView textField = holder.textField;
                if(textField != null) {
                    // The cursor position is saved first because replacing the transformation
                    // method resets the selection.
                    int selectionEnd = holder.textField.getSelectionEnd();
                    int isPassword = textField.getTransformationMethod() instanceof PasswordTransformationMethod ? 1 : 0;
                    TextView textView = holder.textField;
                    PasswordTransformationMethod method = null;
                    // A masked field is unmasked (null method) and a plain field is masked, so
                    // each click flips the state.
                    if(isPassword != 0) {
                        method = null;
                    }
                    else {
                        method = PasswordTransformationMethod.getInstance();
                    }

                    textView.setTransformationMethod(method);
                    if(selectionEnd >= 0) {
                        holder.textField.setSelection(selectionEnd);
                    }

                    holder.updateToggleState();
                }
                break;
            }
        }
    }
}
