/*
 * Forwards each click to the held SecondActivity's onMoreApps with the clicked view, keeping no
 * state besides that activity.
 */
package listeners;

import android.view.View;

import com.dalladex.birdphotoeditor.SecondActivity;

public final class RightImageClickListener implements View.OnClickListener {
    public final SecondActivity activity;

    public RightImageClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onMoreApps(view);
    }
}
