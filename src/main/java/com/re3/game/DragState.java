/*
 * Shared between one button's touch events by DraggableButtonTouchListener.
 */
package com.re3.game;

/** Mutable drag bookkeeping of one overlay button between two touch events. */
public final class DragState {
  public float downX, downY;
  public boolean moved;
}
