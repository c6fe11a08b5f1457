package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the androidx.databinding runtime (not served by any registry here): the base class
 * of a generated binding. It keeps the root view, fills the slot array from the view tree and runs
 * executeBindings when a rebind is requested.
 */
public abstract class ViewDataBinding {

    protected final View rootView;

    protected ViewDataBinding(View root) {
        this.rootView = root;
    }

    /**
     * The root of a layout (its tag starts with "layout/") goes to slot 0, and each
     * view of the tree whose id has a slot in ids goes to that slot unless it is already filled.
     */
    protected static void mapBindings(View view, Object[] bindings, SparseIntArray ids, boolean isRoot) {
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            bindings[0] = view;
        } else {
            int slot = ids.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, ids, false);
            }
        }
    }

    protected void requestRebind() {
        executeBindings();
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();
}
