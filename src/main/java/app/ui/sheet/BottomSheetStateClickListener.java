package app.ui.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import m0.m_2;

/**
 * Stores a behavior and a target state. Each call to a(View) ignores the view, passes the stored
 * state to behavior.C and always returns true.
 */
public final class BottomSheetStateClickListener implements m_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean a(View view) {
        this.behavior.C(this.state);
        return true;
    }
}
