/*
 * Cancels text entry by emptying the dialog's input field, hiding the keyboard while the field
 * still has focus, then dismissing the dialog.
 */
package app.editor;

import android.view.View;

public final class ClearTextListener implements View.OnClickListener {
    public final TextInputDialog dialog;

    public ClearTextListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.inputEditText.setText(null);
        dialog.hideKeyboard();
        dialog.dismiss();
    }
}
