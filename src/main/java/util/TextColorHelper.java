package util;

import android.content.Context;
import android.widget.TextView;

/**
 * Colours a tool button's label with a colour resource, in step with the button's icon.
 */
public final class TextColorHelper {

    public static void applyColor(Context context, int colorRes, TextView label) {
        label.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void applyTextColor(Context context, int colorRes, TextView label) {
        applyColor(context, colorRes, label);
    }

    public static void setTextColor(Context context, int colorRes, TextView label) {
        applyColor(context, colorRes, label);
    }
}
