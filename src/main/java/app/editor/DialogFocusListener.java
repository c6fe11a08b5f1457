/*
 * On every focus change of the dialog's input field, gaining or losing, posts a
 * ShowKeyboardRunnable to that field so the keyboard request runs after the current event.
 */
package app.editor;

import android.view.View;

public final class DialogFocusListener implements View.OnFocusChangeListener {
    public final TextInputDialog dialog;

    public DialogFocusListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        dialog.inputEditText.post(new ShowKeyboardRunnable(this));
    }
}
