/*
 * Turns a two-finger vertical drag into a change of ImageEditor's imageAlpha. A second pointer
 * going down starts tracking unless isNearEdge flags the start; a flagged start is rechecked on
 * each move, and only a clear check sets multiTouch. recordSecondEvent keeps the midpoint height
 * of the first two pointers for the baseline and current events. Each accepted move adds the
 * change to imageAlpha, clamped to 0..255, and makes the current event the baseline, while a
 * pointer up or cancel resets.
 */
package com.dalladex.birdphotoeditor;

import android.content.Context;
import android.view.MotionEvent;

import app.editor.MultiTouchGesture;

public final class TapGestureDetector extends MultiTouchGesture {
   public final TapGestureDetector.OnVerticalGestureListener listener;
   public boolean isSloppy;
   public float currFocusY;
   public float prevFocusY;

   @Override
   public final void handleMultiTouch(MotionEvent event, int action) {
      TapGestureDetector.OnVerticalGestureListener gestureListener = this.listener;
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
         // Steps of 0.5 px or less are skipped without moving the baseline, so slow drags add up:
         // a 0.3 px step fails, but a further 0.3 px step is measured as 0.6 and passes.
         if (!(this.currentPressure / this.previousPressure > 0.67F) || !(Math.abs(this.currFocusY - this.prevFocusY) > 0.5F)) {
            return;
         }

         // The constructor only accepts ImageEditor.TapListener, so this cast always succeeds.
         ImageEditor.TapListener tapListener = (ImageEditor.TapListener) gestureListener;
         float deltaY = this.currFocusY - this.prevFocusY;
         ImageEditor imageEditor = tapListener.imageEditor;
         // Moving down raises alpha: 250 plus 12.7 truncates to 262 and clamps to 255, and 3 minus
         // 4.6 truncates to -1 and clamps to 0.
         int alpha = (int) (imageEditor.imageAlpha + deltaY);
         imageEditor.imageAlpha = alpha;
         if (alpha > 255) {
            imageEditor.imageAlpha = 255;
         } else if (alpha < 0) {
            imageEditor.imageAlpha = 0;
         }
         this.firstEvent.recycle();
         this.firstEvent = MotionEvent.obtain(event);
      }
   }

   public TapGestureDetector(Context context, ImageEditor.TapListener listener) {
      super(context);
      this.listener = listener;
   }

   @Override
   public final void handleSingleTouch(MotionEvent event, int action) {
      // A second pointer going down starts tracking. A move only re-checks a start flagged as
      // sloppy.
      if (action != MotionEvent.ACTION_MOVE) {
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
      this.isSloppy = false;
      this.prevFocusY = 0.0F;
      this.currFocusY = 0.0F;
   }

   @Override
   public final void recordSecondEvent(MotionEvent event) {
      super.recordSecondEvent(event);
      MotionEvent previous = this.firstEvent;
      // Uses pointer indices 0 and 1, so both events need at least two pointers.
      float firstY = previous.getY(0);
      float secondY = previous.getY(1);
      this.prevFocusY = (firstY + secondY) / 2.0F;
      firstY = event.getY(0);
      secondY = event.getY(1);
      this.currFocusY = (firstY + secondY) / 2.0F;
   }

   @Override
   public final boolean isNearEdge(MotionEvent event) {
      boolean sloppy = true;
      if (super.isNearEdge(event)) {
         return true;
      }

      // Only a roughly horizontal pair of fingers is a valid gesture
      double angle = Math.abs(Math.atan2(this.currentSpanY, this.currentSpanX));
      // The ranges are in radians: a span of (100,20) gives 0.20 and passes, while (100,50) gives
      // 0.46 and stays sloppy.
      if (0.0D < angle && angle < 0.35F || 2.79F < angle && angle < Math.PI) {
         sloppy = false;
      }

      return sloppy;
   }

   public interface OnVerticalGestureListener {
   }

   public static class OnTapListener implements TapGestureDetector.OnVerticalGestureListener {
   }
}
