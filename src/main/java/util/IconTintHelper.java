package util;

import android.content.Context;
import android.widget.TextView;

/**
 * Colours a tool's label with a colour resource, to show the tool selected or not.
 */
public final class IconTintHelper {

    public static void tint(Context context, int colorRes, TextView label) {
        TextColorHelper.applyColor(context, colorRes, label);
    }

    public static void applyTint(Context context, int colorRes, TextView label) {
        tint(context, colorRes, label);
    }

    public static void applyColor(Context context, int colorRes, TextView label) {
        tint(context, colorRes, label);
    }
}
