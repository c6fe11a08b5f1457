package tint;

import android.content.Context;
import android.widget.ImageButton;

/**
 * Colours a tool button's icon with a colour resource, e.g. sel_color when selected and
 * unsel_color when not.
 */
public final class ButtonTinter {

    public static void tint(Context context, int colorRes, ImageButton button) {
        button.setColorFilter(context.getResources().getColor(colorRes));
    }

    public static void applyTint(Context context, int colorRes, ImageButton button) {
        tint(context, colorRes, button);
    }
}
