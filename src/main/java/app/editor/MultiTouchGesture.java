/*
 * Tracks the signed gaps between two pointers, in the gesture's first event and in the current
 * one, so subclasses can react to how the gap changed. recordSecondEvent lets the superclass
 * record first, then derives both spans from firstEvent and the current event. isNearEdge compares
 * raw screen positions with the display size less the edge slop.
 */
package app.editor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base for gestures that track the distance between two pointers.
 */
public abstract class MultiTouchGesture extends TouchGestureHandler {

    /**
     * Each span is pointer 1 minus pointer 0 and is negative when pointer 1 lies left of or above
     * pointer 0; for example, x values of 100 and 300 give 200.
     */
    public float previousSpanX;
    public float previousSpanY;
    public float currentSpanX;
    public float currentSpanY;

    /**
     * Edge slop in pixels from ViewConfiguration, already scaled for the screen density.
     */
    public final float edgeSlop;

    public MultiTouchGesture(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    public void recordSecondEvent(MotionEvent currentEvent) {
        super.recordSecondEvent(currentEvent);
        // first event
        MotionEvent first = firstEvent;
        float fx0 = first.getX(0);
        float fy0 = first.getY(0);
        float fx1 = first.getX(1);
        float fy1 = first.getY(1);
        previousSpanX = fx1 - fx0;
        previousSpanY = fy1 - fy0;
        // current event
        float cx0 = currentEvent.getX(0);
        float cy0 = currentEvent.getY(0);
        float cx1 = currentEvent.getX(1);
        float cy1 = currentEvent.getY(1);
        currentSpanX = cx1 - cx0;
        currentSpanY = cy1 - cy0;
    }

    /** Returns true when either pointer lies within the edge slop of the screen. */
    public boolean isNearEdge(MotionEvent event) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a width of 1080 and a slop of 24 give maxX 1056, so x from 24 to 1056 counts as
        // inside.
        float maxX = dm.widthPixels - edgeSlop;
        float maxY = dm.heightPixels - edgeSlop;

        float firstX = event.getRawX();
        float firstY = event.getRawY();

        float offsetX = event.getX() - event.getRawX();
        float secondX = event.getPointerCount() > 1 ? event.getX(1) + offsetX : 0.0f;

        float offsetY = event.getY() - event.getRawY();
        float secondY = event.getPointerCount() > 1 ? event.getY(1) + offsetY : 0.0f;

        boolean firstOutside = firstX < edgeSlop || firstY < edgeSlop || firstX > maxX || firstY > maxY;
        boolean secondOutside = secondX < edgeSlop || secondY < edgeSlop || secondX > maxX || secondY > maxY;

        if (firstOutside && secondOutside) {
            return true;
        }
        return firstOutside || secondOutside;
    }
}
