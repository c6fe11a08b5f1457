package listeners;

import com.dalladex.birdphotoeditor.SecondActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Added to the permission bar of the main screen; nothing happens when it is dismissed.
 */
public final class SnackbarCallback extends Snackbar.Callback {
    public final SecondActivity activity;

    public SnackbarCallback(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed(Snackbar bar, int event) {
    }
}
