/*
 * Confirms the text typed in TextInputDialog: the trimmed input is set on the dialog's current
 * sticker and saved through saveText, then the keyboard is hidden and the dialog dismissed.
 */
package app.editor;

import android.view.View;
import android.widget.Toast;

public final class ConfirmTextClickListener implements View.OnClickListener {
    public final TextInputDialog dialog;

    public ConfirmTextClickListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Input that is only whitespace counts as empty: "   " trims to length 0, so a toast is
        // shown and the placeholder is used in place of the input.
        if (dialog.inputEditText.getText().toString().trim().length() == 0) {
            Toast.makeText(dialog.context, "Please add some text", Toast.LENGTH_SHORT).show();
            // The placeholder is saved as real text and set on the item.
            dialog.inputEditText.setText("Double tap to Edit");
            String text = dialog.inputEditText.getText().toString().trim();
            dialog.currentSticker.setText(text);
            dialog.saveText(text);
            dialog.hideKeyboard();
            dialog.dismiss();
        }else{
            String text = dialog.inputEditText.getText().toString().trim();
            dialog.currentSticker.setText(text);
            dialog.saveText(text);
            dialog.hideKeyboard();
            dialog.dismiss();
            // Only this branch clears the field after dismissing, so an empty confirm leaves the
            // placeholder in the box for the next opening.
            dialog.inputEditText.setText(null);
        }

    }
}
