/*
 * Brings up the soft keyboard for TextInputDialog's input field whenever its focus changes, by
 * posting the work to the field's message queue so that it runs after the current focus handling.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final TextInputDialog dialog;

    public EditTextFocusListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not read, so the runnable is posted when focus is gained and when it is
        // lost.
        dialog.inputEditText.post(new Runnable() {
            @Override
            public void run() {
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.inputMethodManager = (InputMethodManager) dialog.getContext()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                // A keyboard that is already showing stays up.
                dialog.inputMethodManager.showSoftInput(dialog.inputEditText,
                        InputMethodManager.SHOW_FORCED);
                dialog.inputEditText.requestFocus();
                dialog.inputEditText.setPressed(true);
                // Places the cursor after the last character; for "Bird" the selection is 4.
                dialog.inputEditText.setSelection(dialog.inputEditText.getText().length());
            }
        });
    }
}
