/*
 * Turns touch events into drag steps by following the focus, the average position of all pointers.
 * A down resets the detector, copies the event as firstEvent and records it, and a following move
 * sets multiTouch. On later moves recordSecondEvent measures how far the focus moved from
 * firstEvent and adds that to totalDelta. handleMultiTouch then reports the step to the listener
 * and makes the current event the new baseline, while an up or cancel resets.
 */
package com.dalladex.birdphotoeditor;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.editor.TouchGestureHandler;

public final class MoveGestureDetector extends TouchGestureHandler {
   /**
    * Shared delta used when the pointer count changes; this class only reads it, adding its fields
    * into totalDelta rather than writing through it.
    */
   public static final PointF ZERO_POINT = new PointF();
   public final MoveGestureDetector.OnMoveGestureListener listener;
   public final PointF totalDelta = new PointF();
   public PointF focusDelta = new PointF();
   public PointF focusPoint;
   public PointF prevFocusPoint;

   public MoveGestureDetector(Context context, MoveGestureListener listener) {
      super(context);
      this.listener = listener;
   }

   /**
    * Averages the coordinates of every pointer: pointers at (0,0) and (100,50) give (50,25).
    */
   public static PointF getFocusPoint(MotionEvent event) {
      int pointerCount = event.getPointerCount();
      float sumX = 0.0F;
      float sumY = 0.0F;
      for(int i = 0; i < pointerCount; ++i) {
         sumX += event.getX(i);
         sumY += event.getY(i);
      }
      return new PointF(sumX / pointerCount, sumY / pointerCount);
   }

   @Override
   public final void handleMultiTouch(MotionEvent event, int action) {
      MoveGestureDetector.OnMoveGestureListener gestureListener = this.listener;
      // An up or a cancel ends the gesture and resets. A move may report movement, and all other
      // actions are ignored.
      if (action != MotionEvent.ACTION_UP) {
         if (action != MotionEvent.ACTION_MOVE) {
            if (action != MotionEvent.ACTION_CANCEL) {
               return;
            }
         } else {
            this.recordSecondEvent(event);
            // A move is reported only when currentPressure/previousPressure is above 0.67. For
            // example, 0.6/0.8 = 0.75 passes and 0.5/0.8 = 0.625 does not. A skipped event keeps
            // the old firstEvent, so the next delta is measured from it.
            if (!(this.currentPressure / this.previousPressure > 0.67F)) {
               return;
            }
            gestureListener.onMove(this);
            // The old copy is recycled before it is replaced, and obtain makes a fresh copy
            // because the incoming event may be reused once dispatch ends.
            this.firstEvent.recycle();
            this.firstEvent = MotionEvent.obtain(event);
            return;
         }
      }

      this.reset();
   }

   @Override
   public final void handleSingleTouch(MotionEvent event, int action) {
      if (action != MotionEvent.ACTION_DOWN) {
         if (action != MotionEvent.ACTION_MOVE) {
            return;
         }

         this.multiTouch = true;
      } else {
         this.reset();
         // firstEvent and the recorded event are the same event, so the first delta is (0,0).
         this.firstEvent = MotionEvent.obtain(event);
         this.recordSecondEvent(event);
      }
   }

   @Override
   public final void recordSecondEvent(MotionEvent event) {
      super.recordSecondEvent(event);
      MotionEvent previous = this.firstEvent;
      this.focusPoint = getFocusPoint(event);
      this.prevFocusPoint = getFocusPoint(previous);
      PointF delta;
      // A changed pointer count gives no movement for this step
      if (previous.getPointerCount() != event.getPointerCount()) {
         delta = ZERO_POINT;
      } else {
         // A focus moving from (50,25) to (60,20) gives a delta of (10,-5), which is also added to
         // totalDelta.
         delta = new PointF(this.focusPoint.x - this.prevFocusPoint.x, this.focusPoint.y - this.prevFocusPoint.y);
      }

      this.focusDelta = delta;
      PointF total = this.totalDelta;
      total.x += this.focusDelta.x;
      total.y += this.focusDelta.y;
   }

   public interface OnMoveGestureListener {
      void onMove(MoveGestureDetector detector);
   }

   public static class MoveGestureListener implements MoveGestureDetector.OnMoveGestureListener {
      @Override
      public void onMove(MoveGestureDetector detector) {
      }
   }
}
