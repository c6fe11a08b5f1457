package listeners;

import android.view.View;

import com.dalladex.birdphotoeditor.SecondActivity;

/**
 * "Yes" of the exit panel: closes the main screen.
 */
public final class PrimaryClickListener implements View.OnClickListener {
    public final SecondActivity activity;

    public PrimaryClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
