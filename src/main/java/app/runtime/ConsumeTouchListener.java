/*
 * Touch listener that consumes every touch event by returning true.
 */
package app.runtime;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View view, MotionEvent event) {
	 return true;
	}
}
