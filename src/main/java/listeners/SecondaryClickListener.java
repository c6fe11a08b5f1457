package listeners;

import android.view.View;

import com.dalladex.birdphotoeditor.SecondActivity;

/**
 * "No" of the exit panel: hides the panel again.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    public final SecondActivity activity;

    public SecondaryClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.mainLayout.setVisibility(View.GONE);
    }
}
