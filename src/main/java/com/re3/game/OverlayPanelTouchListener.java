/*
 * Routes touches on overlay panels to one of two static LuOverlayView handlers, passing the
 * overlay, the touched view and the event.
 */
package com.re3.game;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of {@link LuOverlayView} panels, an {@code int mode} distinguishing them
 * (0 = {@link LuOverlayView#handleObjectTouch}; else {@link LuOverlayView#handleVoiceTouch}).
 * Always consumes the event.
 */
public final class OverlayPanelTouchListener implements View.OnTouchListener {
  public final int mode;
  public final LuOverlayView overlay;

  public OverlayPanelTouchListener( LuOverlayView overlay, int mode ) {
    this.overlay = overlay;
    this.mode = mode;
  }

  @Override
  public boolean onTouch( View v, MotionEvent e ) {
    switch( mode ) {
      case 0:
        LuOverlayView.handleObjectTouch( overlay, v, e );
        break;
      default:
        LuOverlayView.handleVoiceTouch( overlay, v, e );
        break;
    }
    // Returning true claims the gesture, so this view keeps getting the move and up events that
    // follow the down.
    return true;
  }
}
