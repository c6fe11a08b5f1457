/*
 * TextView subclass that takes its line height from a text appearance only when the view sets none
 * itself, and repeats that step on every setTextAppearance call. Both paths run only when b_2.b
 * returns true for textAppearanceLineHeightEnabled. Both resolve the size through
 * resolveDimension, which follows theme attribute references.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.d1_2;
import androidx.appcompat.widget.o;

import com.dalladex.birdphotoeditor.R;

import g6.b_2;
import q6.a_2;

public final class LineHeightTextView extends d1_2 {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        super(a_2.a(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        // The lookups below use the context handed to super, which is the result of a_2.a rather
        // than the raw argument.
        Context themedContext = this.getContext();

        if (b_2.b(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            TypedArray viewAttributes = theme.obtainStyledAttributes(attrs, o.A, android.R.attr.textViewStyle, 0);
            boolean hasLineHeight = resolveDimension(themedContext, viewAttributes, 1, 2) != -1;
            viewAttributes.recycle();
            // Only fall back to the text appearance's line height when the view sets none itself
            if(!hasLineHeight) {
                TypedArray appearanceAttributes = theme.obtainStyledAttributes(attrs, o.A, android.R.attr.textViewStyle, 0);
                // Index 0 holds the text appearance resource; -1 means none is set, and then
                // nothing is applied.
                int textAppearanceResId = appearanceAttributes.getResourceId(0, -1);
                appearanceAttributes.recycle();
                if (textAppearanceResId != -1) {
                    this.applyLineHeight(textAppearanceResId, theme);
                }
            }
        }
    }

    /**
     * Tries each index in order and stops at the first size of zero or more, resolving an
     * attribute reference through the theme first. Example: with index 1 unset (-1) and index 2 at
     * 12px, the result is 12. With no indexes, or none set, it returns -1.
     */
    public static int resolveDimension(Context context,TypedArray a,int... attrs) {
        int dimension = -1;
        int index = 0;

        for (int count = attrs.length; index < count && dimension < 0; ++index) {
            int attr = attrs[index];
            TypedValue value = new TypedValue();
            boolean isAttributeReference = a.getValue(attr, value) && value.type == TypedValue.TYPE_ATTRIBUTE;
            if (isAttributeReference) {
                TypedArray resolved = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                dimension = resolved.getDimensionPixelSize(0, -1);
                resolved.recycle();
            } else {
                dimension = a.getDimensionPixelSize(attr, -1);
            }
        }

        return dimension;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (b_2.b(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            this.applyLineHeight(resId, context.getTheme());
        }
    }

    public final void applyLineHeight(int resId, Resources.Theme theme) {
        TypedArray a = theme.obtainStyledAttributes(resId, o.z);

        int lineHeight = resolveDimension(this.getContext(), a, 1, 2);
        a.recycle();
        // A negative result means neither index gave a size, so the current line height is kept.
        if (lineHeight >= 0) {
            this.setLineHeight(lineHeight);
        }
    }
}
