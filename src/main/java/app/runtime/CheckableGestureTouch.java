/*
 * Touch listener that hands events to its gesture detector only while the touched view is checked.
 * Unchecked views get false, so the event is left unconsumed. The view must implement Checkable,
 * or the cast throws.
 */
package app.runtime;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckableGestureTouch implements View.OnTouchListener {
   public final GestureDetector gestureDetector;

   public CheckableGestureTouch(GestureDetector gestureDetector) {
      this.gestureDetector = gestureDetector;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      return ((Checkable)view).isChecked() ? this.gestureDetector.onTouchEvent(event) : false;
   }
}
