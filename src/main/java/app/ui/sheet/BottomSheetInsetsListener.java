/*
 * Insets-animation callback that moves the view vertically while an animation runs. Each progress
 * call scans the running animations and uses the first one whose a.c() has bit 8 set. It sets
 * translationY from insetHeight toward zero and returns the insets unchanged.
 */
package app.ui.sheet;

import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Iterator;
import java.util.List;

import l0.k1_2;
import l0.o1_2;
import m5.a_2;

public final class BottomSheetInsetsListener extends k1_2.b_2 {
    public final View view;
    public final int[] windowLocation = new int[2];
    public int translationOffset;
    public int insetHeight;

    public BottomSheetInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final o1_2 a(o1_2 onApplyWindowInsets, List<k1_2> runningAnimations) {
        Iterator iterator = runningAnimations.iterator();

        while(iterator.hasNext()) {
            k1_2 animation = (k1_2)iterator.next();
            if ((animation.a.c() & 8) != 0) {
                int startOffset = this.insetHeight;
                // animation value
                float animation_val = animation.a.b();
                LinearInterpolator interpolator = a_2.a;

                // Interpolate from the starting offset back to zero
                int insetDiff = 0 - startOffset;
                // insetDiff * value + insetHeight
                int translation =  Math.round((float)insetDiff * animation_val) + startOffset;
                this.view.setTranslationY((float)translation);
                break;
            }
        }
        return onApplyWindowInsets;
    }
}
