package listeners;

import android.view.animation.AnimationUtils;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.SecondActivity;

/**
 * Posted by the main screen: kind 0 dismisses the permission bar, kind 1 fades both images in, each
 * with an animation of its own.
 */
public final class DelayedTask implements Runnable {
    public final SecondActivity activity;
    public final int kind;

    public DelayedTask(SecondActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The posts are never removed, so they can run after the screen has closed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (kind == 0) {
            if (activity.snackbar != null) {
                activity.snackbar.dismiss();
            }
        } else {
            activity.leftImage.startAnimation(activity.entryAnimation);
            activity.rightImage.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fadein));
        }
    }
}
