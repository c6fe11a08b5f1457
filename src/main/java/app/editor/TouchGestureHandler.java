/*
 * Base class for touch gesture detectors. onTouchEvent strips the pointer index from the action
 * and passes the event to handleSingleTouch or handleMultiTouch, chosen by the multiTouch flag
 * that subclasses set. The copies of events kept in firstEvent and secondEvent come from
 * MotionEvent.obtain and are recycled through reset.
 */
package app.editor;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TouchGestureHandler {

    /**
     * These hold the pressures of the newest event and of the first event, both sampled by
     * recordSecondEvent.
     */
    public float currentPressure, previousPressure;
    public MotionEvent firstEvent, secondEvent;
    public boolean multiTouch;
    public final Context context;

    public TouchGestureHandler(Context context) {
        this.context = context;
    }

    public void reset() {
        if (firstEvent != null) {
            firstEvent.recycle();
            firstEvent = null;
        }
        if (secondEvent != null) {
            secondEvent.recycle();
            secondEvent = null;
        }
        // Clearing multiTouch sends the next event to handleSingleTouch.
        multiTouch = false;
    }

    // Keeps a copy of the newest event and samples the pressure of both events
    public void recordSecondEvent(MotionEvent secondEvent) {
        // firstEvent must already be set, or the pressure read throws.
        MotionEvent firstEvent = this.firstEvent;
        if (this.secondEvent != null) {
            this.secondEvent.recycle();
            this.secondEvent = null;
        }
        // A copy is kept because the framework may reuse the event it passed in once dispatch is
        // over.
        this.secondEvent = MotionEvent.obtain(secondEvent);
        currentPressure = secondEvent.getPressure(secondEvent.getActionIndex());
        previousPressure = firstEvent.getPressure(firstEvent.getActionIndex());
    }

    public final void onTouchEvent(MotionEvent e) {
        // ACTION_MASK drops the pointer index bits, so a second finger's ACTION_POINTER_DOWN,
        // 0x0105, becomes 5.
        int action = e.getAction() & MotionEvent.ACTION_MASK;

        if (!multiTouch) {
            handleSingleTouch(e, action);
        } else {
            handleMultiTouch(e, action);
        }
    }

    public abstract void handleSingleTouch(MotionEvent e, int action);

    public abstract void handleMultiTouch(MotionEvent e, int action);


}
