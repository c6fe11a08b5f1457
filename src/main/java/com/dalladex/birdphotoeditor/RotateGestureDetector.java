package com.dalladex.birdphotoeditor;

import android.content.Context;
import android.view.MotionEvent;

import app.editor.MultiTouchGesture;

/**
 * isSloppy holds the result of isNearEdge. While it is set, no rotation is reported and the
 * gesture does not start.
 */
public final class RotateGestureDetector extends MultiTouchGesture {
   public final RotateGestureDetector.OnRotateGestureListener listener;
   public boolean isSloppy;

   public RotateGestureDetector(Context context, RotateGestureDetector.OnRotateListener listener) {
      super(context);
      this.listener = listener;
   }

   @Override
   public final void handleMultiTouch(MotionEvent event, int action) {
      RotateGestureDetector.OnRotateGestureListener gestureListener = this.listener;
      // Action 2 (move) may report a rotation. Action 3 (cancel) and action 6 (pointer up) end the
      // gesture and reset, and other actions are ignored.
      if (action != 2) {
         if (action != 3) {
            if (action != 6) {
               return;
            }

            this.recordSecondEvent(event);
            if (!this.isSloppy) {
               gestureListener.getClass();
            }
         } else {
            if (!this.isSloppy) {
               gestureListener.getClass();
            }
         }

         this.reset();
      } else {
         this.recordSecondEvent(event);
         // This uses the same pressure-ratio threshold as the move detector. Below it, firstEvent
         // is kept.
         if (this.firstPressure / this.secondPressure > 0.67F) {
            gestureListener.onRotate(this);
            this.firstEvent.recycle();
            this.firstEvent = MotionEvent.obtain(event);
         }
      }
   }

   @Override
   public final void handleSingleTouch(MotionEvent event, int action) {
      RotateGestureDetector.OnRotateGestureListener gestureListener = this.listener;
      if (action != 2) {
         // Action 5 (second pointer down) starts tracking. Action 2 (move) only re-checks a start
         // that was flagged as sloppy.
         if (action != 5) {
            return;
         }

         this.reset();
         this.firstEvent = MotionEvent.obtain(event);
         this.recordSecondEvent(event);
         this.isSloppy = this.isNearEdge(event);
         if (this.isSloppy) {
            return;
         }
      } else {
         if (!this.isSloppy) {
            return;
         }

         // The gesture begins once the pointers are no longer near the edge.
         this.isSloppy = this.isNearEdge(event);
         if (this.isSloppy) {
            return;
         }
      }

      gestureListener.getClass();
      this.multiTouch = true;
   }

   @Override
   public final void reset() {
      super.reset();
      // Clear the flag after the base reset so the next gesture starts unflagged.
      this.isSloppy = false;
   }

   /**
    * This is the angle between the previous and current span vectors, in degrees. A span going
    * from (100,0) to (0,100) gives 90. The result is not wrapped, so it lies between -360 and 360.
    */
   public final float getRotationDegrees() {
      return (float)((Math.atan2(this.spanY, this.spanX)
              - Math.atan2(this.previousSpanY, this.previousSpanX)) * 180.0D / 3.141592653589793D);
   }

   public interface OnRotateGestureListener {
      void onRotate(RotateGestureDetector detector);
   }

   public static class OnRotateListener implements RotateGestureDetector.OnRotateGestureListener {
      @Override
      public void onRotate(RotateGestureDetector detector) {
      }
   }
}
