/*
 * Full-screen translucent dialog holding one EditText for a text sticker's content. The
 * constructor inflates the dialog layout, wires the confirm button to ConfirmTextClickListener and
 * the cancel button to ClearTextListener, and asks for the soft keyboard. showEditor then loads a
 * given sticker into currentSticker and into the field before the dialog is shown.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dalladex.birdphotoeditor.R;

import sticker.StickerTextCallback;

public final class TextInputDialog extends Dialog {
    public final Context context;
    public EditText inputEditText;
    /**
     * SharedPreferences file that saveText writes to, under the key isCommingfromPreviousActivity.
     */
    public final String prefsName = "TextViewData";
    public StickerTextCallback currentSticker;
    public InputMethodManager inputMethodManager;
    public ImageButton cancelButton;
    public ImageButton setTextButton;

    public TextInputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.context = context;
        setContentView(R.layout.dialog);
        cancelButton = findViewById(R.id.cancel_dialog);
        setTextButton = findViewById(R.id.setText_inStickerView);
        inputEditText = findViewById(R.id.textEdit_update);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(inputEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        inputEditText.requestFocus();
        // The constructor's focus listener is EditTextFocusListener; each showEditor call replaces
        // it with a DialogFocusListener, since a view keeps only one focus listener.
        inputEditText.setOnFocusChangeListener(new EditTextFocusListener(this));
        inputEditText.requestFocus();
        inputEditText.setPressed(true);
        inputEditText.setSelection(inputEditText.getText().length());
        setTextButton.setOnClickListener(new ConfirmTextClickListener(this));
        cancelButton.setOnClickListener(new ClearTextListener(this));
        inputEditText.setHint("Comment.........");
    }

    /**
     * Does nothing when no view in the dialog has focus, because the keyboard is hidden through
     * the focused view's window token.
     */
    public final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The editor is saved with apply() and then commit(); commit writes synchronously and its
     * result is ignored.
     */
    public final void saveText(String text) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putString("isCommingfromPreviousActivity", text);
        preferencesEditor.apply();
        preferencesEditor.commit();
    }

    // Shows the editor with a text sticker
    public final void showEditor(StickerTextCallback stickerTextView) {
        currentSticker = stickerTextView;
        System.out.println("############ stickerTextView" +
                " .getText " + stickerTextView.getText());
        inputEditText.setText(stickerTextView.getText());
        // The placeholder text given by AddTextListener is treated as empty, so the field shows
        // its hint instead; any other text is loaded with the cursor at its end. The sticker's
        // text must not be null, since equals is called on it.
        if (stickerTextView.getText().equals("Double tap to Edit")) {
            inputEditText.setText("");
        } else {
            inputEditText.setText(stickerTextView.getText());
            inputEditText.setSelection(stickerTextView.getText().length());
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(inputEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        inputEditText.requestFocus();
        // isAcceptingText only drives the log line; the method carries on the same way either way.
        if (inputMethodManager.isAcceptingText()) {
            System.out.println("Software Keyboard was shown");
        } else {
            System.out.println("Software Keyboard was not shown");
        }

        inputEditText.setPressed(true);
        inputEditText.setSelection(inputEditText.getText().length());
        inputEditText.setOnFocusChangeListener(new DialogFocusListener(this));
    }

    /**
     * After Dialog's own back handling, dismiss and hideKeyboard still run; dismiss on a dialog
     * that is no longer showing has no effect.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (isShowing()) {
            dismiss(); // Dismiss the dialog when the user presses the back button
        }
        hideKeyboard();
        dismiss();
    }

    /**
     * Stopping the dialog for any reason also hides the keyboard and dismisses it.
     */
    @Override
    public final void onStop() {
        super.onStop();
        hideKeyboard();
        dismiss();
    }

}
