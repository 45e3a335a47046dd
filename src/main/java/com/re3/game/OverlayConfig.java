/*
 * Mutable settings object; size defaults to 56, and the final button list is filled and changed in
 * place.
 */
package com.re3.game;

import java.util.ArrayList;

/** The overlay's persisted configuration: master switch, button size and the ordered
 *  button list. */
public final class OverlayConfig {
  public boolean enabled = true;
  public int size = 56;
  public final ArrayList<ButtonConfig> buttons = new ArrayList<ButtonConfig>();
}
