/*
 * Maps a click to one of four static LuOverlayView actions chosen by mode, so it holds no overlay
 * reference; any mode other than 0, 1 or 2 quits the game.
 */
package com.re3.game;

import android.view.View;

/**
 * Click listener that invokes one static overlay action: 0 → {@link LuOverlayView#spawnPrevious},
 * 1 → {@link LuOverlayView#spawnCurrent}, 2 → {@link LuOverlayView#spawnNext}, else →
 * {@link LuOverlayView#quitGame}.
 */
public final class OverlayActionClickListener implements View.OnClickListener {
  public final int mode;

  public OverlayActionClickListener( int mode ) {
    this.mode = mode;
  }

  @Override
  public void onClick( View v ) {
    switch( mode ) {
      case 0:
        LuOverlayView.spawnPrevious();
        break;
      case 1:
        LuOverlayView.spawnCurrent();
        break;
      case 2:
        LuOverlayView.spawnNext();
        break;
      default:
        LuOverlayView.quitGame();
        break;
    }
  }
}
