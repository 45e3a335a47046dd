package com.re3.game;

import android.view.MotionEvent;
import android.view.View;

// OnTouchListener that forwards touches to the overlay and consumes them
public final class ScoreboardTouchListener implements View.OnTouchListener
{
	@Override
	public final boolean onTouch(View v, MotionEvent e)
	{
		LuOverlayView.handleScoreboardTouch(v, e);
		// Returning true consumes every touch, so views underneath never receive it.
		return true;
	}
}
