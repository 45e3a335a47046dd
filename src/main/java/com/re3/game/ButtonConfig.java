/*
 * Plain mutable data for one button, changed in place by the listeners and saved with the binds.
 */
package com.re3.game;

/** One editable on-screen button: key, label, key kind and relative position
 *  (fraction of the overlay size, -1 when unset). */
public final class ButtonConfig {
  public String key;
  public String label;
  public int kind;
  public float relativeX = -1f;
  public float relativeY = -1f;
}
