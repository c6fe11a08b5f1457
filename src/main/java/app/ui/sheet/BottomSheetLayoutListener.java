/*
 * Holds a BottomSheetBehavior and an isExpanded flag, both set once at construction; the class
 * declares no methods of its own.
 */
package app.ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d6.q_2;

public final class BottomSheetLayoutListener implements q_2.a_2{
    public final BottomSheetBehavior behavior;
    public final boolean isExpanded;

    public BottomSheetLayoutListener(BottomSheetBehavior behavior, boolean isExpanded) {
        this.behavior = behavior;
        this.isExpanded = isExpanded;
    }
}
