/*
 * Click listener that cancels the dialog given to its constructor, which also runs any cancel
 * listener set on that dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the given dialog when clicked.
 */
public final class DialogCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCancelClickListener(Dialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
