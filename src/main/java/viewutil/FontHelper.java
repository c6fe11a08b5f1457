package viewutil;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;

/**
 * Shows a font button's label in the font of the given asset.
 */
public final class FontHelper {

    public static void applyFont(Context context, String assetPath, Button button) {
        button.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
    }
}
