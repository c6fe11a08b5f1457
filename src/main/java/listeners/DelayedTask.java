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
        SecondActivity a = this.activity;
        // The posts are never removed, so they can run after the screen has closed.
        if (a.isFinishing() || a.isDestroyed()) {
            return;
        }
        if (kind == 0) {
            if (a.snackbar != null) {
                a.snackbar.dismiss();
            }
        } else {
            a.leftImage.startAnimation(a.entryAnimation);
            a.rightImage.startAnimation(AnimationUtils.loadAnimation(a, R.anim.fadein));
        }
    }
}
