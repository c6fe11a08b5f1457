/*
 * Test helpers that work the text tool panels through clicks on their views and check the effect
 * on the TextView passed in. Each check opens a panel, asserts which scroll areas are shown or
 * hidden, then picks an option and asserts the new font, colour, shadow, alignment, bold or
 * underline. Bold and underline are each clicked twice to show that they toggle back off, so they
 * need a text that starts plain.
 */
package com.dalladex.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/** The text tools' panels (layout text_tools), which the two text screens share, on a new text. */
final class TextTools {

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, so the assertions after it see the
        // finished change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void fontColourAndShadow(Activity activity, TextView text) {
        Typeface before = text.getTypeface();
        click(activity, R.id.textFont);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fontTextScroll).getVisibility());
        click(activity, R.id.btn5);
        assertNotEquals(before, text.getTypeface());

        click(activity, R.id.textColors);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fontTextScroll).getVisibility());
        click(activity, R.id.color3);
        assertEquals(Color.RED, text.getCurrentTextColor());

        click(activity, R.id.shadowbtnID);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shadowColorTextScroll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeShadowseekbar1).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekShadowColor)).setProgress(10);
        // Progress 10 is set directly on the seek bar before the colour is picked, and the checks
        // then expect both the chosen colour and a shadow radius of 10.
        click(activity, R.id.shadow_color2);
        assertEquals(Color.parseColor("#045392"), text.getShadowColor());
        assertEquals(10, text.getShadowRadius(), 0);
    }

    static void alignBoldAndUnderline(Activity activity, TextView text) {
        click(activity, R.id.fontalligment);
        click(activity, R.id.right_align);
        // Masking keeps only the horizontal bits, so any vertical gravity from the layout does not
        // affect the comparison.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(activity, R.id.center_align);
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(activity, R.id.leftAlign);
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        click(activity, R.id.bold);
        // Bold may come from the typeface or from fake-bold painting, so either one counts, and
        // the second click must clear both.
        assertTrue(text.getTypeface().isBold() || text.getPaint().isFakeBoldText());
        click(activity, R.id.bold);
        assertFalse(text.getTypeface().isBold() || text.getPaint().isFakeBoldText());

        click(activity, R.id.underline);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(activity, R.id.underline);
        assertFalse((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }
}
