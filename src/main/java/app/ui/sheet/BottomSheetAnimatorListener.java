/*
 * Animator update listener that writes each animated float into drawable.g.j, where drawable is
 * behavior.i. Nothing happens when i is null. Equal values are skipped, so the k flag is set and
 * invalidateSelf is called only when the value really changes.
 */
package app.ui.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import k6.f_2;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener{

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        f_2 drawable = behavior.i;
        if (drawable != null) {
            f_2.b_2 state = drawable.g;
            if (state.j != value) {
                state.j = value;
                drawable.k = true;
                drawable.invalidateSelf();
            }
        }
    }
}
