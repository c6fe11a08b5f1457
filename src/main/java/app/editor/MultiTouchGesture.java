package app.editor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base for gestures that track the distance between two pointers.
 */
public abstract class MultiTouchGesture extends TouchGestureHandler {

    public float spanX;
    public float spanY;
    public float previousSpanX;
    public float previousSpanY;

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
        spanX = fx1 - fx0;
        spanY = fy1 - fy0;
        // current event
        MotionEvent previous = currentEvent;
        float px0 = previous.getX(0);
        float py0 = previous.getY(0);
        float px1 = previous.getX(1);
        float py1 = previous.getY(1);
        previousSpanX = px1 - px0;
        previousSpanY = py1 - py0;
    }

    /** Returns true when either pointer lies within the edge slop of the screen. */
    public boolean isNearEdge(MotionEvent previousEvent) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float maxX = dm.widthPixels - edgeSlop;
        float maxY = dm.heightPixels - edgeSlop;

        float edgeX = previousEvent.getRawX();
        float edgeY = previousEvent.getRawY();

        float offsetX = previousEvent.getX() - previousEvent.getRawX();
        // With a single pointer the second position is 0, which is below edgeSlop, so it always
        // counts as outside and the method returns true.
        float secondX = previousEvent.getPointerCount() > 1 ? previousEvent.getX(1) + offsetX : 0.0f;

        float offsetY = previousEvent.getY() - previousEvent.getRawY();
        float secondY = previousEvent.getPointerCount() > 1 ? previousEvent.getY(1) + offsetY : 0.0f;

        boolean firstOutside = edgeX < edgeSlop || edgeY < edgeSlop || edgeX > maxX || edgeY > maxY;
        boolean secondOutside = secondX < edgeSlop || secondY < edgeSlop || secondX > maxX || secondY > maxY;

        if (firstOutside && secondOutside) {
            return true;
        }
        // The result is true whenever either pointer is outside; the check above adds nothing to
        // this.
        return firstOutside || secondOutside;
    }
}
