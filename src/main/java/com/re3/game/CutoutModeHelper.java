/*
 * Lets the game window extend into the display cutout along the short screen edges by setting the
 * given layout parameters' cutout mode.
 */
package com.re3.game;

import android.view.WindowManager;

/**
 * Sets the window's display-cutout mode (the field is available from API 28).
 */
public abstract class CutoutModeHelper {

  public static void enableShortEdgesCutout( WindowManager.LayoutParams lp ) {
    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
  }
}
