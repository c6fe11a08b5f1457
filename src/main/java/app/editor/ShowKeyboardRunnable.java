package app.editor;

import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Reopens the keyboard for the dialog's input field, run after a focus change once the view is
 * ready.
 */
public final class ShowKeyboardRunnable implements Runnable {

    public final DialogFocusListener listener;

    public ShowKeyboardRunnable(DialogFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) listener.dialog.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(listener.dialog.inputEditText, InputMethodManager.SHOW_IMPLICIT);
        listener.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // SHOW_FORCED request in addition to the implicit one above, in case the implicit one is
        // ignored; a keyboard that is already showing stays up.
        listener.dialog.inputMethodManager.showSoftInput(listener.dialog.inputEditText,
                InputMethodManager.SHOW_FORCED);
        listener.dialog.inputEditText.requestFocus();
        listener.dialog.inputEditText.setPressed(true);
        // Caret goes to the end of the current text.
        listener.dialog.inputEditText.setSelection(listener.dialog.inputEditText.getText().length());
    }
}
