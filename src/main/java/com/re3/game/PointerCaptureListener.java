package com.re3.game;

import android.view.MotionEvent;
import android.view.View;

/** Forwards captured pointer movement, scroll and button state to the native side. */
public final class PointerCaptureListener implements View.OnCapturedPointerListener {
    @Override
    public boolean onCapturedPointer(View v, MotionEvent event) {
        int action = event.getActionMasked();
        float dx = 0f, dy = 0f, vscroll = 0f;
        // A scroll event carries only the wheel axis; other events carry relative motion in X and
        // Y, so each reports zero for the values it lacks.
        if (action == MotionEvent.ACTION_SCROLL) {
            vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
        } else {
            dx = event.getX();
            dy = event.getY();
        }
        final int buttons = event.getButtonState();
        try {
            // Every captured event is sent on, including ones with no motion, so button changes
            // are reported.
            TouchControlsView.e(dx, dy, vscroll, buttons);
        } catch (UnsatisfiedLinkError ignored) {
            // Native library not loaded; ignore.
        }
        // Returns true even when the native call fails, so the event is always consumed.
        return true;
    }
}
