/*
 * Forwards each click to the held SecondActivity's nextActivity with the clicked view, keeping no
 * state besides that activity.
 */
package listeners;

import android.view.View;

import com.dalladex.birdphotoeditor.SecondActivity;

public final class LeftImageClickListener implements View.OnClickListener {
    public final SecondActivity activity;

    public LeftImageClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.nextActivity(view);
    }
}
