/*
 * Forwards long presses to a RippleView, which animates a ripple from the press point and is then
 * marked as long-pressed. Both single-tap callbacks return true, reporting those taps as consumed.
 */
package app.dispatch2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welrovan.theme.store.RippleView;

public final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
   public final RippleView ripple;

   @Override 
   public void onLongPress(MotionEvent motionEvent) {
      super.onLongPress(motionEvent);
      RippleView rippleView = this.ripple;
      rippleView.animateRipple(motionEvent);
      rippleView.setLongPressed(Boolean.TRUE);
   }

   @Override 
   public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
      return true;
   }

   @Override 
   public boolean onSingleTapUp(MotionEvent motionEvent) {
      return true;
   }

   public RippleGestureListener(RippleView rippleView) {
      super();
      this.ripple = rippleView;
   }
}
