package com.re3.game;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener of a keypad key: sends the key's press and release. */
public final class OverlayTouchListener implements View.OnTouchListener {
	public final int key;

	public OverlayTouchListener(int key) {
		this.key = key;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		LuOverlayView.handleKeyTouch(key, v, e);
		return true;
	}
}
