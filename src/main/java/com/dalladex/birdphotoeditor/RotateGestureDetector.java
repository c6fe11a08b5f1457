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
      // A move may report a rotation. A cancel or a pointer going up ends the gesture and resets,
      // and other actions are ignored.
      if (action != MotionEvent.ACTION_MOVE) {
         if (action != MotionEvent.ACTION_CANCEL) {
            if (action != MotionEvent.ACTION_POINTER_UP) {
               return;
            }

            this.recordSecondEvent(event);
         }

         this.reset();
      } else {
         this.recordSecondEvent(event);
         // This uses the same pressure-ratio threshold as the move detector. Below it, firstEvent
         // is kept.
         if (this.currentPressure / this.previousPressure > 0.67F) {
            gestureListener.onRotate(this);
            this.firstEvent.recycle();
            this.firstEvent = MotionEvent.obtain(event);
         }
      }
   }

   @Override
   public final void handleSingleTouch(MotionEvent event, int action) {
      if (action != MotionEvent.ACTION_MOVE) {
         // A second pointer going down starts tracking. A move only re-checks a start that was
         // flagged as sloppy.
         if (action != MotionEvent.ACTION_POINTER_DOWN) {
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
    * from (100,0) to (0,100) gives -90. The result is not wrapped, so it lies between -360 and 360.
    */
   public final float getRotationDegrees() {
      return (float)((Math.atan2(this.previousSpanY, this.previousSpanX)
              - Math.atan2(this.currentSpanY, this.currentSpanX)) * 180.0D / Math.PI);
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
